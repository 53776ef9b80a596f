/*
 * Binds this layout's views to an AuthViewModel. LiveData from the model sets whether contact us
 * is shown, whether the included platform field is shown, and that field's platform and validity
 * inputs. An inverse listener writes edits made in the field back into the model's platform.
 * Changes arrive through setAuthViewModel, invalidateAll or onFieldChange, and each one ORs a bit
 * into mDirtyFlags under the instance lock. executeBindings later takes and clears those bits and
 * updates only the views whose mask they hit. A click on the logo goes through mCallback to
 * _internalCallbackOnClick.
 */
package de.gartania.share.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import de.gartania.share.mobile.R;

/**
 * Implements OnClickListener.Listener so that the shared mCallback can call back into
 * _internalCallbackOnClick with its source id.
 */
public class FragmentSsoLoginWorkspaceBindingImpl extends FragmentSsoLoginWorkspaceBinding implements de.gartania.share.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Layout map for mapBindings: 18 binding slots in all, where the container in slot 2 holds
        // one include of view_edit_platform_field, placed in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(2, 
            new String[] {"view_edit_platform_field"},
            new int[] {4},
            new int[] {de.gartania.share.mobile.R.layout.view_edit_platform_field});
        // Views that have an id but no binding expression get fixed slots 5 to 17, so the
        // constructor can pick each one out of the bindings array by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_title, 5);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.textView11, 6);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_preview_https, 7);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_preview_company, 8);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_preview_url, 9);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_post_url, 10);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_error_message, 11);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.b_continue, 12);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.seperator_left, 13);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_or, 14);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.seperator_right, 15);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.btn_login_qr_code, 16);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_legal_notice, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback;
    // Inverse Binding Event Handlers
    private InverseBindingListener mOldEventPlatform;
    /**
     * Two-way binding for the platform. When the included field reports a change, onChange copies
     * the value of the field's platform LiveData into authViewModel.platform. If the model or its
     * platform LiveData is null, the edit is dropped. The listener is attached in executeBindings
     * only on a full rebind.
     */
    private ViewDataBinding.PropertyChangedInverseListener urlTextInputPlatform
        = new ViewDataBinding.PropertyChangedInverseListener(92) {
            @Override
            public void onChange() {
                // Inverse of urlTextInput.getPlatform()
                //         is authViewModel.getPlatform().setValue(...)
                androidx.lifecycle.LiveData newValue = urlTextInput.getPlatform();
                // read authViewModel
                de.gartania.share.base.viewmodel.AuthViewModel authViewModel = mAuthViewModel;
                // expression of local variable authViewModel is not null
                boolean authViewModelJavaLangObjectNull = (authViewModel) != (null);
                if (authViewModelJavaLangObjectNull) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> authViewModelPlatform1 = authViewModel.getPlatform();
                    boolean authViewModelBoolean1 = (authViewModelPlatform1) != (null);
                    if (authViewModelBoolean1) {
                        // MutableLiveData.setValue must run on the main thread, and the cast
                        // expects the field's LiveData to hold a String.
                        authViewModelPlatform1.setValue((String) newValue.getValue());
                    }
                }
            }
    };

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x80, the
     * full-rebind bit; the flag mapping at the end of the class lists what each bit means.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree under root into an 18-slot array, guided by sIncludes
     * and sViewsWithIds, and the private constructor then wires those slots.
     */
    public FragmentSsoLoginWorkspaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSsoLoginWorkspaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, matching ids 0 to 4 in onFieldChange.
        // Views are passed in the order the base class expects, and each null fills a base-class
        // slot that has no view in this layout, so that field stays null here.
        super(bindingComponent, root, 5
            , (MaterialButton) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , null
            , (android.widget.ImageView) bindings[1]
            , null
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (de.gartania.share.mobile.databinding.ViewEditPlatformFieldBinding) bindings[4]
            );
        // Clears the tags that mapBindings read to locate these bound views, so the views no
        // longer carry binding markers after setup.
        this.constraintLayout4.setTag(null);
        this.ivLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContactUs.setTag(null);
        // Registers the included field binding as a child of this one, so that its state and
        // rebinds are tied to this binding.
        setContainedBinding(this.urlTextInput);
        setRootTag(root);
        // listeners
        mCallback = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so that the first executeBindings pass wires the click and
        // inverse listeners and reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x80 alone passes every mask in executeBindings; the
        // included binding is invalidated too, so both refresh on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        urlTextInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit, or if the included field binding
        // still has work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (urlTextInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 goes to setAuthViewModel and 62 goes to setLifecycleCoroutineScope. Any
        // other id returns false, and a value of the wrong type throws ClassCastException at the
        // cast.
        if (1 == variableId) {
            setAuthViewModel((de.gartania.share.base.viewmodel.AuthViewModel) variable);
        }
        else if (62 == variableId) {
            setLifecycleCoroutineScope((androidx.lifecycle.LifecycleCoroutineScope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel AuthViewModel) {
        // Setting a model sets bit 0x20, which is part of all four value masks in executeBindings,
        // so every LiveData registration is redone against the new model. A null model makes each
        // read fall back to null or false.
        this.mAuthViewModel = AuthViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        // notifyPropertyChanged(1) tells observers of this binding that variable 1 changed, and
        // requestRebind schedules executeBindings rather than running it right away.
        super.requestRebind();
    }
    @Override
    public void setLifecycleCoroutineScope(@Nullable androidx.lifecycle.LifecycleCoroutineScope lifecycleCoroutineScope) {
        // Only stores the scope: no dirty bit is set and no rebind is requested, and no expression
        // in executeBindings reads it.
        this.mLifecycleCoroutineScope = lifecycleCoroutineScope;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding so that its LiveData observers follow the
        // same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        urlTextInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under. Each handler sets only its own
        // bit, and only for a whole-object change (BR._all); any other field id returns false and
        // leads to no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAuthViewModelLoginType((androidx.lifecycle.LiveData<de.gartania.share.base.viewmodel.AuthViewModel.LoginType>) object, fieldId);
            case 1 :
                return onChangeUrlTextInput((de.gartania.share.mobile.databinding.ViewEditPlatformFieldBinding) object, fieldId);
            case 2 :
                return onChangeAuthViewModelPlatform((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeAuthViewModelIsStagingMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeAuthViewModelIsPlatformValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuthViewModelLoginType(androidx.lifecycle.LiveData<de.gartania.share.base.viewmodel.AuthViewModel.LoginType> AuthViewModelLoginType, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUrlTextInput(de.gartania.share.mobile.databinding.ViewEditPlatformFieldBinding UrlTextInput, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthViewModelPlatform(androidx.lifecycle.MutableLiveData<java.lang.String> AuthViewModelPlatform, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthViewModelIsStagingMode(androidx.lifecycle.LiveData<java.lang.Boolean> AuthViewModelIsStagingMode, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthViewModelIsPlatformValid(androidx.lifecycle.LiveData<java.lang.Boolean> AuthViewModelIsPlatformValid, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock first, so a change that arrives while views
        // are being updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AuthViewModelPlatformValue = null;
        java.lang.Boolean AuthViewModelIsPlatformValidValue = null;
        int visibilityViewTvContactUsAndroidViewVisibilityGONEAndroidViewVisibilityVISIBLE = 0;
        int visibilityViewUrlTextInputRootAndroidViewVisibilityGONEViewUrlTextInputRootAndroidViewVisibilityVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> AuthViewModelPlatform = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> AuthViewModelIsStagingMode1 = null;
        androidx.lifecycle.LiveData<de.gartania.share.base.viewmodel.AuthViewModel.LoginType> AuthViewModelLoginType = null;
        de.gartania.share.base.viewmodel.AuthViewModel.LoginType authViewModelLoginTypeViewLoginType = null;
        boolean authViewModelLoginTypeViewLoginTypeJavaLangObjectGetXVALueNORMALJavaLangObjectLOGIN = false;
        java.lang.Boolean authViewModelIsStagingModeBoolean0 = null;
        boolean authViewModelLoginTypeViewLoginTypeJavaLangObjectGetXVALueNORMALJavaLangObjectLOGINViewTvContactUsGetResourcesGetBooleanRIdEnableContactUs = false;
        boolean authViewModelIsStagingModeBoolean1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> authViewModelIsPlatformValid = null;

        de.gartania.share.base.viewmodel.AuthViewModel authViewModel = mAuthViewModel;
        // Each group mask is the full-rebind bit 0x80, plus the model bit 0x20, plus one LiveData
        // bit. For example, if only isStagingMode changed, the flags are 0x8: that passes only
        // 0xa8, since 0x8 & 0xa1 is 0, so only the platform field's visibility is recomputed.
        if ((dirtyFlags & 0xa1L) != 0) {



                if (authViewModel != null) {
                    // read authViewModel.loginType
                    AuthViewModelLoginType = authViewModel.getLoginType();
                }
            // Points observer slot 0 at the current loginType LiveData and drops the previous one
            // if the model changed; with a null model the slot is cleared.
            updateLiveDataRegistration(0, AuthViewModelLoginType);

            if (AuthViewModelLoginType != null) {
                // read authViewModel.loginType.getValue()
                authViewModelLoginTypeViewLoginType = AuthViewModelLoginType.getValue();
            }


            if ((dirtyFlags & 0xa1L) != 0) {
                // The bits ORed in here and in the later branches record which side of each
                // condition was taken; they change only the local copy and never mDirtyFlags.
                if (authViewModelLoginTypeViewLoginType == (de.gartania.share.base.viewmodel.AuthViewModel.LoginType.NORMAL_LOGIN)) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read authViewModel.loginType.getValue() == (de.gartania.share.base.viewmodel.AuthViewModel.LoginType.NORMAL_LOGIN)
            authViewModelLoginTypeViewLoginTypeJavaLangObjectGetXVALueNORMALJavaLangObjectLOGIN = (authViewModelLoginTypeViewLoginType) == (de.gartania.share.base.viewmodel.AuthViewModel.LoginType.NORMAL_LOGIN);
            // read authViewModel.loginType.getValue() == (de.gartania.share.base.viewmodel.AuthViewModel.LoginType.NORMAL_LOGIN) ? @bool/enable_contactUs : false
            authViewModelLoginTypeViewLoginTypeJavaLangObjectGetXVALueNORMALJavaLangObjectLOGINViewTvContactUsGetResourcesGetBooleanRIdEnableContactUs = ((authViewModelLoginTypeViewLoginTypeJavaLangObjectGetXVALueNORMALJavaLangObjectLOGIN) ? (tvContactUs.getResources().getBoolean(R.bool.enable_contactUs)) : (false));
            // Contact us is VISIBLE only when loginType is NORMAL_LOGIN and the enable_contactUs
            // boolean resource is true. A null model, a null LiveData or a null value compares
            // unequal and gives GONE.
            if((dirtyFlags & 0xa1L) != 0) {
                if(authViewModelLoginTypeViewLoginTypeJavaLangObjectGetXVALueNORMALJavaLangObjectLOGINViewTvContactUsGetResourcesGetBooleanRIdEnableContactUs) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // read (contact us enabled) ? View.VISIBLE : View.GONE
            visibilityViewTvContactUsAndroidViewVisibilityGONEAndroidViewVisibilityVISIBLE = ((authViewModelLoginTypeViewLoginTypeJavaLangObjectGetXVALueNORMALJavaLangObjectLOGINViewTvContactUsGetResourcesGetBooleanRIdEnableContactUs) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The platform LiveData itself, not just its value, is handed to the included field in the
        // apply phase, so the field observes and edits the same object the model holds.
        if ((dirtyFlags & 0xa4L) != 0) {



                if (authViewModel != null) {
                    // read authViewModel.platform
                    AuthViewModelPlatform = authViewModel.getPlatform();
                }
            updateLiveDataRegistration(2, AuthViewModelPlatform);

            if (AuthViewModelPlatform != null) {
                // read authViewModel.platform.getValue()
                AuthViewModelPlatformValue = AuthViewModelPlatform.getValue();
            }
        }
        if ((dirtyFlags & 0xa8L) != 0) {



                if (authViewModel != null) {
                    // read authViewModel.isStagingMode
                    AuthViewModelIsStagingMode1 = authViewModel.isStagingMode();
                }
            updateLiveDataRegistration(3, AuthViewModelIsStagingMode1);

            if (AuthViewModelIsStagingMode1 != null) {
                // read authViewModel.isStagingMode.getValue()
                authViewModelIsStagingModeBoolean0 = AuthViewModelIsStagingMode1.getValue();
            }
            // read safeUnbox(authViewModel.isStagingMode.getValue())
            authViewModelIsStagingModeBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(authViewModelIsStagingModeBoolean0);
            // safeUnbox turns null into false, so with no model or no value yet the platform field
            // stays VISIBLE; only a true value hides it with GONE.
            if ((dirtyFlags & 0xa8L) != 0) {
                if (authViewModelIsStagingModeBoolean1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


            // read safeUnbox(authViewModel.isStagingMode.getValue()) ? View.GONE : View.VISIBLE
            visibilityViewUrlTextInputRootAndroidViewVisibilityGONEViewUrlTextInputRootAndroidViewVisibilityVISIBLE = ((authViewModelIsStagingModeBoolean1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // As with the platform, the validity LiveData object is passed on to the included field,
        // which observes it itself.
        if ((dirtyFlags & 0xb0L) != 0) {



                if (authViewModel != null) {
                    // read authViewModel.isPlatformValid
                    authViewModelIsPlatformValid = authViewModel.isPlatformValid();
                }
            updateLiveDataRegistration(4, authViewModelIsPlatformValid);

            if (authViewModelIsPlatformValid != null) {
                // read authViewModel.isPlatformValid.getValue()
                AuthViewModelIsPlatformValidValue = authViewModelIsPlatformValid.getValue();
            }
        }
        // Done only on a full rebind, because neither listener depends on a model value.
        // setBindingInverseListener gets the previous listener so it can replace it; on the first
        // pass that previous listener is null.
        if ((dirtyFlags & 0x80L) != 0) {

            this.ivLogo.setOnClickListener(mCallback);
            setBindingInverseListener(this.urlTextInput, mOldEventPlatform, urlTextInputPlatform);
        }
        // The apply phase touches views only for groups whose mask matched, using the values
        // computed above.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.tvContactUs.setVisibility(visibilityViewTvContactUsAndroidViewVisibilityGONEAndroidViewVisibilityVISIBLE);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.urlTextInput.getRoot().setVisibility(visibilityViewUrlTextInputRootAndroidViewVisibilityGONEViewUrlTextInputRootAndroidViewVisibilityVISIBLE);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.urlTextInput.setIsPlatformValid(authViewModelIsPlatformValid);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // The cast does nothing at runtime; with a null model the field receives null.
            this.urlTextInput.setPlatform((androidx.lifecycle.MutableLiveData<java.lang.String>)AuthViewModelPlatform);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // Remembered after wiring, so a later full rebind passes this same listener as
                // both the old and the new one.
                mOldEventPlatform = urlTextInputPlatform;
        }

        // Runs the included binding's pending work in this same pass, after its inputs were
        // updated above.
        executeBindingsOn(this.urlTextInput);
    }

    // listener Impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // authViewModel != null
        boolean authViewModelJavaLangObjectNull = false;
        // authViewModel
        de.gartania.share.base.viewmodel.AuthViewModel authViewModel = mAuthViewModel;



        // The field is read into a local once, so the null check and the call see the same model;
        // with no model the click does nothing.
        authViewModelJavaLangObjectNull = (authViewModel) != (null);
        if (authViewModelJavaLangObjectNull) {




            // stagingClicked is the only action. sourceId is not checked because mCallback, with
            // id 1, is the only source.
            authViewModel.stagingClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): authViewModel.loginType
        flag 1 (0x2L): urlTextInput
        flag 2 (0x4L): authViewModel.platform
        flag 3 (0x8L): authViewModel.isStagingMode
        flag 4 (0x10L): authViewModel.isPlatformValid
        flag 5 (0x20L): authViewModel
        flag 7 (0x80L): full rebind (invalidateAll)
        flag 8 (0x100L): loginType is not NORMAL_LOGIN
        flag 9 (0x200L): loginType is NORMAL_LOGIN
        flag 10 (0x400L): contact us hidden
        flag 11 (0x800L): contact us shown
        flag 12 (0x1000L): not staging mode
        flag 13 (0x2000L): staging mode
    flag mapping end*/
}
