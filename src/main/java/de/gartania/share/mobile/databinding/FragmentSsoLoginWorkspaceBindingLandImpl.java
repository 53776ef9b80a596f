/*
 * Binds this layout's views to an AuthViewModel. LiveData from the model sets whether contact us
 * is shown, the text of tvPreviewCompany, whether the included platform field is shown, and that
 * field's platform and validity inputs. An inverse listener writes field edits back into the
 * model's platform. Changes arrive through setAuthViewModel, invalidateAll or onFieldChange, each
 * ORing a bit into mDirtyFlags under the instance lock. executeBindings takes and clears those
 * bits and refreshes only the matching views. A full rebind also sets the field's error text and
 * wires the logo click to _internalCallbackOnClick.
 */
package de.gartania.share.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import de.gartania.share.mobile.R;

/**
 * Implements OnClickListener.Listener so that mCallback can call back into
 * _internalCallbackOnClick with its source id.
 */
public class FragmentSsoLoginWorkspaceBindingLandImpl extends FragmentSsoLoginWorkspaceBinding implements de.gartania.share.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Layout map for mapBindings: 20 binding slots in all, where the container in slot 2 holds
        // one include of view_edit_platform_field, placed in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(2, 
            new String[] {"view_edit_platform_field"},
            new int[] {5},
            new int[] {de.gartania.share.mobile.R.layout.view_edit_platform_field});
        // Views with an id but no binding expression, including a guideline and a separator, get
        // fixed slots 6 to 19 so the constructor can cast each one from the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.gartania.share.mobile.R.id.guideline, 6);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.seperator, 7);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.textView5, 8);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.textView11, 9);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_preview_https, 10);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_preview_url, 11);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_post_url, 12);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_error_message, 13);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.b_continue, 14);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.seperator_left, 15);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_or, 16);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.seperator_right, 17);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.btn_login_qr_code, 18);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.tv_legal_notice, 19);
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
     * the value of the field's platform LiveData into authViewModel.platform. The edit is dropped
     * if the model or its platform LiveData is null.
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
                        // expects the field's LiveData to hold a String. Because tvPreviewCompany
                        // is bound to the same LiveData, a value written here comes back through
                        // slot 2 and updates that text.
                        authViewModelPlatform1.setValue((String) newValue.getValue());
                    }
                }
            }
    };

    /**
     * Starts with every bit set until the constructor's invalidateAll assigns 0x80; the flag
     * mapping at the end of the class lists each bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentSsoLoginWorkspaceBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 20-slot array from the view tree under root, guided by sIncludes and
        // sViewsWithIds, and the private constructor then casts and wires the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSsoLoginWorkspaceBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, ids 0 to 4 in onFieldChange. Views go in
        // the base class's order, and the single null fills a slot that has no view in this
        // layout.
        super(bindingComponent, root, 5
            , (MaterialButton) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , null
            , (de.gartania.share.mobile.databinding.ViewEditPlatformFieldBinding) bindings[5]
            );
        // Clears the tags that mapBindings read to locate these bound views, tvPreviewCompany
        // among them, since it is set from the model.
        this.constraintLayout4.setTag(null);
        this.ivLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContactUs.setTag(null);
        this.tvPreviewCompany.setTag(null);
        // Registers the included field binding as a child of this one, so that it is tied to this
        // binding's state and rebinds.
        setContainedBinding(this.urlTextInput);
        setRootTag(root);
        // listeners
        mCallback = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so that the first pass wires the listeners, sets the error text
        // and reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x80 alone passes every mask in executeBindings; the
        // included binding is invalidated too.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        urlTextInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding has any dirty bit, or while the included field binding still has
        // work of its own.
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
        // Id 1 routes to setAuthViewModel and 62 routes to setLifecycleCoroutineScope. Other ids
        // return false so the caller can tell the variable was not taken, and a value of the wrong
        // type throws ClassCastException.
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
        // Bit 0x20 belongs to all four value masks, so a new model makes the next pass re-register
        // every LiveData slot against it. With null, each read falls back to null or false, and
        // the preview text receives null.
        this.mAuthViewModel = AuthViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        // notifyPropertyChanged(1) reports the change to observers of this binding, and
        // requestRebind schedules executeBindings for later.
        super.requestRebind();
    }
    @Override
    public void setLifecycleCoroutineScope(@Nullable androidx.lifecycle.LifecycleCoroutineScope lifecycleCoroutineScope) {
        // Stores the scope only; it sets no dirty bit, and no expression in executeBindings reads
        // it.
        this.mLifecycleCoroutineScope = lifecycleCoroutineScope;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding so that its observers share this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        urlTextInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number each object was registered under. Handlers mark a bit only
        // when the whole object changed (BR._all); any other field id returns false and triggers
        // no rebind.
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
        // Takes and clears the bits under the lock before doing any view work, so changes that
        // arrive mid-pass set fresh bits and schedule another pass.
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
        // The masks share 0x80 and 0x20 and add one LiveData bit each. For example, a platform
        // change alone leaves 0x4: only 0xa4 matches, so only the preview text and the field's
        // platform input are refreshed.
        if ((dirtyFlags & 0xa1L) != 0) {



                if (authViewModel != null) {
                    // read authViewModel.loginType
                    AuthViewModelLoginType = authViewModel.getLoginType();
                }
            // Moves observer slot 0 to the loginType LiveData of the current model, unregistering
            // the old one; a null model leaves the slot empty.
            updateLiveDataRegistration(0, AuthViewModelLoginType);

            if (AuthViewModelLoginType != null) {
                // read authViewModel.loginType.getValue()
                authViewModelLoginTypeViewLoginType = AuthViewModelLoginType.getValue();
            }


            if ((dirtyFlags & 0xa1L) != 0) {
                // These branch bits are ORed only into the local copy to note which side was
                // taken; mDirtyFlags is not touched.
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
            // Contact us is VISIBLE only if loginType equals NORMAL_LOGIN and the enable_contactUs
            // resource is true. A missing model, LiveData or value fails the comparison and gives
            // GONE.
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
        // Both the platform LiveData object and its current value are kept: the value goes to
        // tvPreviewCompany and the object goes to the included field.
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
            // safeUnbox maps null to false, so until isStagingMode holds true the platform field
            // stays VISIBLE; true hides it with GONE.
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
        // The validity LiveData object is handed on to the included field, which observes it
        // itself.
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
        // Work that depends on no model value is done only on a full rebind: the logo click, the
        // field's error text and the inverse listener, which replaces the previous one (null the
        // first time).
        if ((dirtyFlags & 0x80L) != 0) {

            this.ivLogo.setOnClickListener(mCallback);
            // The error text is read from the may_not_be_blank string resource through the root
            // view's resources.
            this.urlTextInput.setInputPlatformErrorText(getRoot().getResources().getString(R.string.may_not_be_blank));
            setBindingInverseListener(this.urlTextInput, mOldEventPlatform, urlTextInputPlatform);
        }
        // The apply phase touches only the groups whose mask matched, using the values computed
        // above.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.tvContactUs.setVisibility(visibilityViewTvContactUsAndroidViewVisibilityGONEAndroidViewVisibilityVISIBLE);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // tvPreviewCompany mirrors the platform value, so it follows every platform change,
            // including edits the inverse listener wrote back from the field.
            TextViewBindingAdapter.setText(this.tvPreviewCompany, AuthViewModelPlatformValue);
            // The cast has no runtime effect; a null model hands the field null.
            this.urlTextInput.setPlatform((androidx.lifecycle.MutableLiveData<java.lang.String>)AuthViewModelPlatform);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.urlTextInput.getRoot().setVisibility(visibilityViewUrlTextInputRootAndroidViewVisibilityGONEViewUrlTextInputRootAndroidViewVisibilityVISIBLE);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.urlTextInput.setIsPlatformValid(authViewModelIsPlatformValid);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // Kept after wiring, so a later full rebind passes this same listener as both old
                // and new.
                mOldEventPlatform = urlTextInputPlatform;
        }

        // Runs the included binding's pending updates in this same pass, after its inputs were set
        // above.
        executeBindingsOn(this.urlTextInput);
    }

    // listener Impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // authViewModel != null
        boolean authViewModelJavaLangObjectNull = false;
        // authViewModel
        de.gartania.share.base.viewmodel.AuthViewModel authViewModel = mAuthViewModel;



        // A local copy keeps the null check and the call on the same model; with no model the
        // click is ignored.
        authViewModelJavaLangObjectNull = (authViewModel) != (null);
        if (authViewModelJavaLangObjectNull) {




            // stagingClicked is the only action, and sourceId is not checked since mCallback is
            // the only source.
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
