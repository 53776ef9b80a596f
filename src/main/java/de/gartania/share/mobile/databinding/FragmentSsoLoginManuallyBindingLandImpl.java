/*
 * Binds the landscape manual sign-in screen to an AuthViewModel and a ResetPasswordViewModel, plus
 * two Boolean inputs for the password error and the back button. Each setter and each observed
 * LiveData sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the instance lock, then updates only the views whose inputs changed. Text typed
 * into the username and password fields flows back into the view model's MutableLiveData through
 * two inverse listeners, while the LiveData values flow forward into the same fields. Clicks on
 * the logo and on the reset password text reach the view models through _internalCallbackOnClick,
 * keyed by source id.
 */
package de.gartania.share.mobile.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.gartania.share.base.viewmodel.AuthViewModel;
import de.gartania.share.base.viewmodel.ResetPasswordViewModel;
import de.gartania.share.mobile.R;
import de.gartania.share.mobile.generated.callback.OnClickListener;
import de.gartania.share.mobile.utils.DataBindingAdapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implementing OnClickListener.Listener lets the two click callbacks built in the constructor call
 * back into this instance, each with its own source id.
 */
public class FragmentSsoLoginManuallyBindingLandImpl extends FragmentSsoLoginManuallyBinding implements OnClickListener.Listener {

    /**
     * This layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 11 to 21 hold views found by id alone,
     * while slots 0 to 10 hold views located through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root layout taken from slot 0 and kept in its own field; its tag is cleared in the
     * constructor like the other bound views.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Logo click callback with source id 1, built once in the constructor and attached only on a
     * full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback15;
    /**
     * Reset password click callback with source id 2, attached together with the logo callback.
     */
    @Nullable
    private final View.OnClickListener mCallback16;
    /**
     * Pushes password field edits into AuthViewModel.getPassword(); hooked up as the field's text
     * watcher on a full rebind.
     */
    @NonNull
    private InverseBindingListener passwordEditTextandroidTextAttrChanged;
    /**
     * Pushes username field edits into AuthViewModel.getUsername(), hooked up the same way as the
     * password listener.
     */
    @NonNull
    private InverseBindingListener usernameTextInputandroidTextAttrChanged;
    /**
     * Pending work as bits: 0x1 to 0x10 track the five observed LiveData values, 0x20, 0x100,
     * 0x200 and 0x400 track the setters, and 2048 (0x800) marks a full rebind. Every read and
     * write of this field is guarded by synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // Built once per class load; the highest slot used here, 21, fits inside the 22-slot array
        // requested in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.seperator, 12);
        sViewsWithIds.put(R.id.ib_back_button, 13);
        sViewsWithIds.put(R.id.cl_login_manually, 14);
        sViewsWithIds.put(R.id.cl_login_into, 15);
        sViewsWithIds.put(R.id.tv_login_into, 16);
        sViewsWithIds.put(R.id.tv_login_into_platform, 17);
        sViewsWithIds.put(R.id.tv_error_message_email, 18);
        sViewsWithIds.put(R.id.tv_error_message_password, 19);
        sViewsWithIds.put(R.id.b_login, 20);
        sViewsWithIds.put(R.id.btn_login_qr_code, 21);
    }

    /**
     * mapBindings walks the view tree under root once and returns a 22-slot array of views, which
     * the private constructor then casts into the typed fields of the base class.
     */
    public FragmentSsoLoginManuallyBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentSsoLoginManuallyBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 5 passed to super is the number of observable fields this binding watches, matching
        // localFieldId cases 0 to 4 in onFieldChange. The null argument is a slot with no view in
        // this layout variant. A view of the wrong type in any slot fails here with
        // ClassCastException.
        super(bindingComponent, root, 5, (MaterialButton) bindings[20]
                , (TextView) bindings[21]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[2]
                , (Guideline) bindings[11]
                , (ImageView) bindings[13]
                , null
                , (ImageView) bindings[1]
                , (ImageView) bindings[7]
                , (TextInputEditText) bindings[6]
                , (RelativeLayout) bindings[12]
                , (TextInputLayout) bindings[3]
                , (TextInputLayout) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[10]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[8]
                , (TextInputEditText) bindings[4]
        );
        // Two-way binding for the password: it reads the field's current text and writes it into
        // the view model's MutableLiveData. If the view model or its LiveData is null at that
        // moment, the edit is dropped rather than stored.
        this.passwordEditTextandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String passwordEditTextandroidText = TextViewBindingAdapter.getTextString(passwordEditText);
                AuthViewModel authViewModel = mAuthViewModel;
                boolean authViewModelIsNotNull = (authViewModel != null);
                if (authViewModelIsNotNull) {
                    MutableLiveData<String> authViewModelPasswordField = authViewModel.getPassword();
                    boolean authViewModelPassword = (authViewModelPasswordField != null);
                    if (authViewModelPassword) {
                        // Writing here triggers the slot 4 observer, which sets 0x10 and writes
                        // the same text back into the field on the next pass.
                        authViewModelPasswordField.setValue(passwordEditTextandroidText);
                    }
                }
            }
        };
        // Same pattern for the username field. The value written here is observed back through
        // slot 1 and bit 0x2.
        this.usernameTextInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String usernameTextInputandroidText = TextViewBindingAdapter.getTextString(usernameTextInput);
                AuthViewModel authViewModel = mAuthViewModel;
                boolean authViewModelIsNotNull = (authViewModel != null);
                if (authViewModelIsNotNull) {
                    MutableLiveData<String> authViewModelUsernameField = authViewModel.getUsername();
                    boolean authViewModelUsername = (authViewModelUsernameField != null);
                    if (authViewModelUsername) {
                        authViewModelUsernameField.setValue(usernameTextInputandroidText);
                    }
                }
            }
        };
        // This value does not last: invalidateAll at the end of the constructor overwrites it with
        // exactly 2048.
        this.mDirtyFlags = -1;
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // so the views no longer carry them once the binding is built.
        this.clNavigateToBack.setTag(null);
        this.ivLogo.setTag(null);
        this.ivShowPassword.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordEditText.setTag(null);
        this.tiEmail.setTag(null);
        this.tiPassword.setTag(null);
        this.tvAnyQuestions.setTag(null);
        this.tvLegalNotice.setTag(null);
        this.tvResetPassword.setTag(null);
        this.usernameTextInput.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Source ids 1 and 2 are the case labels handled in _internalCallbackOnClick.
        this.mCallback15 = new OnClickListener(this, 1);
        this.mCallback16 = new OnClickListener(this, 2);
        // Schedules the first executeBindings pass, which attaches the listeners and fills every
        // view.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 2048 instead of OR-ing them in. Every mask tested in
     * executeBindings includes 2048, so the next pass recomputes all groups anyway.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048L;
        }
        // Queues an executeBindings pass rather than running it here.
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings clears them all at the start of a pass.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Dispatches by variable id to the typed setter and returns false for any id this layout does
     * not declare, so the caller can tell the variable was not accepted. A value of the wrong type
     * fails the cast with ClassCastException, while null passes through to the setter.
     */
    public boolean setVariable(int variableId, @Nullable Object variableVariable) {
        boolean variableSet = true;
        if (87 == variableId) {
            setPasswordError((Boolean) variableVariable);
        } else if (63 == variableId) {
            setLifecycleOwner((LifecycleOwner) variableVariable);
        } else if (62 == variableId) {
            setLifecycleCoroutineScope((LifecycleCoroutineScope) variableVariable);
        } else if (109 == variableId) {
            setShowBackButton((Boolean) variableVariable);
        } else if (99 == variableId) {
            setResetPasswordViewModel((ResetPasswordViewModel) variableVariable);
        } else if (1 == variableId) {
            setAuthViewModel((AuthViewModel) variableVariable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 drives ivShowPassword's visibility on the next pass. notifyPropertyChanged(87)
     * informs observers of this binding, and requestRebind schedules the pass.
     */
    public void setPasswordError(@Nullable Boolean passwordError) {
        this.mPasswordError = passwordError;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    /**
     * Bit 0x100 feeds the back container's visibility; a null value is treated as false, which
     * hides the container.
     */
    public void setShowBackButton(@Nullable Boolean showBackButton) {
        this.mShowBackButton = showBackButton;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    /**
     * Bit 0x200 is not part of any mask tested in executeBindings. The reset password click
     * handler reads this field directly when the click happens.
     */
    public void setResetPasswordViewModel(@Nullable ResetPasswordViewModel resetPasswordViewModel) {
        this.mResetPasswordViewModel = resetPasswordViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    /**
     * Bit 0x400 is in the masks of all five LiveData groups. Replacing the view model therefore
     * re-reads and re-registers each of its LiveData on the next pass, which moves the observers
     * off the old instance.
     */
    public void setAuthViewModel(@Nullable AuthViewModel authViewModel) {
        this.mAuthViewModel = authViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Only stores the scope: there is no dirty bit, no notification and no rebind.
     */
    public void setLifecycleCoroutineScope(@Nullable LifecycleCoroutineScope lifecycleCoroutineScope) {
        this.mLifecycleCoroutineScope = lifecycleCoroutineScope;
    }

    /**
     * Stores the value and passes it to the base registration, with no dirty bit and no rebind.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.mLifecycleOwner = lifecycleOwner;
        // LiveData registrations made through the base class observe only while an owner is set,
        // so without this call view model changes would not reach the views.
        super.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the slot passed to
     * updateLiveDataRegistration in executeBindings, from 0 to 4. Returning true signals that a
     * rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeAuthViewModelIsPasswordValid((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeAuthViewModelUsername((MutableLiveData<String>) object, fieldId);
            }
            case 2: {
                return onChangeAuthViewModelIsUsernameValid((LiveData<Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeAuthViewModelIsStagingMode((LiveData<Boolean>) object, fieldId);
            }
            case 4: {
                return onChangeAuthViewModelPassword((MutableLiveData<String>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * fieldId 0 is the whole-value notification, the kind a LiveData change delivers. It sets 0x1
     * so the password error text is recomputed; any other id is ignored.
     */
    private boolean onChangeAuthViewModelIsPasswordValid(LiveData<Boolean> AuthViewModelIsPasswordValid, int fieldId) {
        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    /**
     * Sets 0x2, which refreshes the username field text on the next pass.
     */
    private boolean onChangeAuthViewModelUsername(MutableLiveData<String> AuthViewModelUsername, int fieldId) {
        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    /**
     * Sets 0x4, which refreshes the error shown on the email input layout.
     */
    private boolean onChangeAuthViewModelIsUsernameValid(LiveData<Boolean> AuthViewModelIsUsernameValid, int fieldId) {
        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    /**
     * Sets 0x8, which refreshes the reset password text's visibility.
     */
    private boolean onChangeAuthViewModelIsStagingMode(LiveData<Boolean> AuthViewModelIsStagingMode, int fieldId) {
        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    /**
     * Sets 0x10, which refreshes the password field text.
     */
    private boolean onChangeAuthViewModelPassword(MutableLiveData<String> AuthViewModelPassword, int fieldId) {
        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock. A setter or LiveData change that arrives while
        // this pass runs sets a fresh bit and requests another pass, so it is not lost. Views are
        // then updated outside the lock.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass uses one consistent set of inputs
        // even if a setter runs meanwhile.
        Boolean passwordError = this.mPasswordError;
        int authViewModelIsPasswordValidAuthViewModelPasswordErrorActivityNginxConstraintsIsPasswordValidTypeInt1 = 0;
        String stringValueOfAuthViewModelIsPasswordValidAuthViewModelPasswordError = null;
        String tiPasswordGetResourcesGetStringTiPasswordGetResourcesIdMayNotBeBlankString = null;
        int showBackButton = 0;
        int authViewModelIsStagingModeAuthViewModelPasswordErrorAuthViewModelIsStagingModeInt0 = 0;
        String tiEmailGetResourcesGetStringTiEmailGetResourcesIdMayNotBeBlankString = null;
        LiveData<String> authViewModelUsername = null;
        LiveData<String> authViewModelPassword = null;
        String stringValueOfAuthViewModelUsernameAuthViewModelPasswordErrorActivityNginxConstraintsUsernameTypeString = null;
        Boolean showBackButton1 = this.mShowBackButton;
        AuthViewModel authViewModel = this.mAuthViewModel;
        // 2080 is 2048 | 0x20: recompute when everything is invalidated or when setPasswordError
        // ran. A null passwordError unboxes to false, which gives visibility GONE.
        if ((dirtyFlags & 2080) != 0) {
            boolean passwordBool = ViewDataBinding.safeUnbox(passwordError);
            if ((dirtyFlags & 2080) != 0) {
                if (passwordBool) {
                    dirtyFlags |= 8388608;
                } else {
                    dirtyFlags |= 4194304;
                }
            }
            if (passwordBool) {
                authViewModelIsPasswordValidAuthViewModelPasswordErrorActivityNginxConstraintsIsPasswordValidTypeInt1 = View.VISIBLE;
            } else {
                authViewModelIsPasswordValidAuthViewModelPasswordErrorActivityNginxConstraintsIsPasswordValidTypeInt1 = View.GONE;
            }
        }
        // 2304 is 2048 | 0x100: a full rebind or setShowBackButton. A null value unboxes to false
        // and hides the back container with GONE.
        if ((dirtyFlags & 2304) != 0) {
            boolean showBackButtonBool = ViewDataBinding.safeUnbox(showBackButton1);
            if ((dirtyFlags & 2304) != 0) {
                if (showBackButtonBool) {
                    dirtyFlags |= 33554432;
                } else {
                    dirtyFlags |= 16777216;
                }
            }
            if (showBackButtonBool) {
                showBackButton = View.VISIBLE;
            } else {
                showBackButton = View.GONE;
            }
        }
        // Only on a full rebind: the show_platform_url resource booleans come from the views'
        // resources, which depend on the device configuration rather than on any variable, so no
        // other bit triggers this.
        if ((dirtyFlags & 2048) != 0) {
            boolean platformURLShowBool = tvLegalNotice.getResources().getBoolean(R.bool.show_platform_url_input);
            Resources tvAnyQuestionsGetResources = tvAnyQuestions.getResources();
            boolean tvAnyQuestionsGetResourcesGetBooleanR_bool_show_platform_url_inputInt1 = tvAnyQuestionsGetResources.getBoolean(R.bool.show_platform_url_input);
            if ((dirtyFlags & 2048) != 0) {
                if (platformURLShowBool) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 2048) != 0) {
                if (tvAnyQuestionsGetResourcesGetBooleanR_bool_show_platform_url_inputInt1) {
                    dirtyFlags |= 536870912;
                } else {
                    dirtyFlags |= 268435456;
                }
            }
            if ((dirtyFlags & 2048) != 0) {
                boolean tvLegalNoticeGetResourcesGetBooleanR_bool_show_platform_url_inputInt0 = tvLegalNotice.getResources().getBoolean(R.bool.show_platform_url_input);
                Resources tvLegalNoticeGetResources = tvLegalNotice.getResources();
                boolean tvLegalNoticeGetResourcesGetBooleanR_bool_show_platform_url_listInt1 = tvLegalNoticeGetResources.getBoolean(R.bool.show_platform_url_list);
                if (tvLegalNoticeGetResourcesGetBooleanR_bool_show_platform_url_inputInt0 || tvLegalNoticeGetResourcesGetBooleanR_bool_show_platform_url_listInt1) {
                    dirtyFlags |= 134217728;
                } else {
                    dirtyFlags |= 67108864;
                }
            }
            if ((dirtyFlags & 2048) != 0) {
                boolean tvAnyQuestionsGetResourcesGetBooleanR_bool_show_platform_url_inputInt0 = tvAnyQuestions.getResources().getBoolean(R.bool.show_platform_url_input);
                boolean tvAnyQuestionsGetResourcesGetBooleanR_bool_show_platform_url_listInt1 = tvAnyQuestionsGetResources.getBoolean(R.bool.show_platform_url_list);
                if (tvAnyQuestionsGetResourcesGetBooleanR_bool_show_platform_url_inputInt0 || tvAnyQuestionsGetResourcesGetBooleanR_bool_show_platform_url_listInt1) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
        }
        // 3103 is 2048 | 0x400 | 0x1F. A full rebind, a new AuthViewModel or a change in any of
        // the five LiveData enters this block, and each inner mask then picks out one LiveData.
        if ((dirtyFlags & 3103) != 0) {
            // 3073 is 2048 | 0x400 | 0x1, the isPasswordValid group.
            if ((dirtyFlags & 3073) != 0) {
                LiveData<Boolean> authViewModelIsPasswordValid34 = null;
                if (authViewModel != null) {
                    authViewModelIsPasswordValid34 = authViewModel.isPasswordValid();
                }
                // Registers slot 0 against the current LiveData, replacing any earlier one.
                // Passing null drops the observer, so a missing view model also stops updates from
                // the previous instance.
                updateLiveDataRegistration(0, authViewModelIsPasswordValid34);
                Boolean authViewModelIsPasswordValid2 = null;
                if (authViewModelIsPasswordValid34 != null) {
                    authViewModelIsPasswordValid2 = authViewModelIsPasswordValid34.getValue();
                }
                // A null view model, a null LiveData and a null value all unbox to false. For
                // example, before isPasswordValid() holds any value the layout shows
                // may_not_be_blank; once it holds true, the string stays null.
                boolean authViewModelIsPasswordValidBool = ViewDataBinding.safeUnbox(authViewModelIsPasswordValid2);
                if ((dirtyFlags & 3073) != 0) {
                    if (authViewModelIsPasswordValidBool) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
                // Only the invalid case loads the text; otherwise the error string stays null, and
                // null is what setError receives.
                if (!authViewModelIsPasswordValidBool) {
                    Resources tiPasswordGetResources = tiPassword.getResources();
                    int tiPasswordGetResourcesGetStringTiPasswordGetResourcesIdMayNotBeBlankInt2 = R.string.may_not_be_blank;
                    tiPasswordGetResourcesGetStringTiPasswordGetResourcesIdMayNotBeBlankString = tiPasswordGetResources.getString(tiPasswordGetResourcesGetStringTiPasswordGetResourcesIdMayNotBeBlankInt2);
                }
            }
            // 3074 adds bit 0x2 for the username. The value, which may be null, becomes the field
            // text further down.
            if ((dirtyFlags & 3074) != 0) {
                if (authViewModel != null) {
                    authViewModelUsername = authViewModel.getUsername();
                }
                updateLiveDataRegistration(1, authViewModelUsername);
                if (authViewModelUsername != null) {
                    stringValueOfAuthViewModelUsernameAuthViewModelPasswordErrorActivityNginxConstraintsUsernameTypeString =
                            authViewModelUsername.getValue();
                }
            }
            // 3076 adds bit 0x4 for isUsernameValid. The same null-to-false rule applies, so the
            // email layout shows may_not_be_blank until the value is true.
            if ((dirtyFlags & 3076) != 0) {
                LiveData<Boolean> authViewModelIsUsernameValid = null;
                if (authViewModel != null) {
                    authViewModelIsUsernameValid = authViewModel.isUsernameValid();
                }
                updateLiveDataRegistration(2, authViewModelIsUsernameValid);
                Boolean authViewModelIsInputVisible = null;
                if (authViewModelIsUsernameValid != null) {
                    authViewModelIsInputVisible = authViewModelIsUsernameValid.getValue();
                }
                boolean authViewModelIsPasswordValid2 = ViewDataBinding.safeUnbox(authViewModelIsInputVisible);
                if ((dirtyFlags & 3076) != 0) {
                    if (authViewModelIsPasswordValid2) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                if (!authViewModelIsPasswordValid2) {
                    Resources tiEmailGetResources = tiEmail.getResources();
                    int tiEmailGetResourcesGetStringTiEmailGetResourcesIdMayNotBeBlankInt3 = R.string.may_not_be_blank;
                    tiEmailGetResourcesGetStringTiEmailGetResourcesIdMayNotBeBlankString = tiEmailGetResources.getString(tiEmailGetResourcesGetStringTiEmailGetResourcesIdMayNotBeBlankInt3);
                }
            }
            // 3080 adds bit 0x8 for isStagingMode, which feeds tvResetPassword's visibility.
            if ((dirtyFlags & 3080) != 0) {
                LiveData<Boolean> authViewModelIsStagingMode = null;
                if (authViewModel != null) {
                    authViewModelIsStagingMode = authViewModel.isStagingMode();
                }
                updateLiveDataRegistration(3, authViewModelIsStagingMode);
                Boolean authViewModelIsStagingMode2 = null;
                if (authViewModelIsStagingMode != null) {
                    authViewModelIsStagingMode2 = authViewModelIsStagingMode.getValue();
                }
                boolean authViewModelIsPasswordInputVisible = ViewDataBinding.safeUnbox(authViewModelIsStagingMode2);
                if ((dirtyFlags & 3080) != 0) {
                    if (authViewModelIsPasswordInputVisible) {
                        dirtyFlags |= 2097152;
                    } else {
                        dirtyFlags |= 1048576;
                    }
                }
                // The inversion is intentional: when the staging flag is true, the reset password
                // text is hidden (GONE); when it is false or null, it is shown (VISIBLE).
                if (authViewModelIsPasswordInputVisible) {
                    authViewModelIsStagingModeAuthViewModelPasswordErrorAuthViewModelIsStagingModeInt0 = View.GONE;
                } else {
                    authViewModelIsStagingModeAuthViewModelPasswordErrorAuthViewModelIsStagingModeInt0 = View.VISIBLE;
                }
            }
            // 3088 adds bit 0x10 for the password LiveData, whose value becomes the password field
            // text.
            if ((dirtyFlags & 3088) != 0) {
                if (authViewModel != null) {
                    authViewModelPassword = authViewModel.getPassword();
                }
                updateLiveDataRegistration(4, authViewModelPassword);
                if (authViewModelPassword != null) {
                    stringValueOfAuthViewModelIsPasswordValidAuthViewModelPasswordError = authViewModelPassword.getValue();
                }
            }
        }
        // Each view write is guarded by its own group's mask, so a change to one input touches
        // only the views that depend on it.
        if ((dirtyFlags & 2304) != 0) {
            this.clNavigateToBack.setVisibility(showBackButton);
        }
        if ((dirtyFlags & 2048) != 0) {
            // Click listeners and text watchers are attached only on a full rebind, because the
            // callback and listener objects never change after construction.
            this.ivLogo.setOnClickListener(this.mCallback15);
            // The null arguments skip the before-change, on-change and after-change callbacks;
            // only the inverse listener is hooked to the field.
            TextViewBindingAdapter.setTextWatcher(passwordEditText, null, null, null, passwordEditTextandroidTextAttrChanged);
            // Both show_platform_url flags are resource booleans, so they can differ by
            // configuration. If either is true the text is hidden with GONE; only when both are false
            // is it shown.
            this.tvAnyQuestions.setVisibility(this.tvAnyQuestions.getResources().getBoolean(R.bool.show_platform_url_input)
                    || this.tvAnyQuestions.getResources().getBoolean(R.bool.show_platform_url_list) ? View.GONE : View.VISIBLE);
            this.tvLegalNotice.setVisibility(this.tvLegalNotice.getResources().getBoolean(R.bool.show_platform_url_input)
                    || this.tvLegalNotice.getResources().getBoolean(R.bool.show_platform_url_list) ? View.GONE : View.VISIBLE);
            // Same full-rebind rule as the logo: the reset password callback is set once per full
            // pass.
            this.tvResetPassword.setOnClickListener(this.mCallback16);
            TextViewBindingAdapter.setTextWatcher(usernameTextInput, null, null, null, usernameTextInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 2080) != 0) {
            // Visibility computed from passwordError in the 0x20 block above.
            this.ivShowPassword.setVisibility(authViewModelIsPasswordValidAuthViewModelPasswordErrorActivityNginxConstraintsIsPasswordValidTypeInt1);
        }
        if ((dirtyFlags & 3088) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text already matches,
            // so the round trip from the inverse listener through the LiveData neither resets the
            // cursor nor loops.
            TextViewBindingAdapter.setText(passwordEditText, stringValueOfAuthViewModelIsPasswordValidAuthViewModelPasswordError);
        }
        if ((dirtyFlags & 3076) != 0) {
            // setError receives either the may_not_be_blank text or null from the isUsernameValid
            // block.
            DataBindingAdapters.setError(tiEmail, tiEmailGetResourcesGetStringTiEmailGetResourcesIdMayNotBeBlankString);
        }
        if ((dirtyFlags & 3073) != 0) {
            // Same rule for the password layout, with the string from the isPasswordValid block.
            DataBindingAdapters.setError(tiPassword, tiPasswordGetResourcesGetStringTiPasswordGetResourcesIdMayNotBeBlankString);
        }
        if ((dirtyFlags & 3080) != 0) {
            // Visibility chosen in the staging block, where a true flag hides the text.
            this.tvResetPassword.setVisibility(authViewModelIsStagingModeAuthViewModelPasswordErrorAuthViewModelIsStagingModeInt0);
        }
        if ((dirtyFlags & 3074) != 0) {
            // Same setText guard as for the password field, so typing into the username field does
            // not bounce back as a fresh write.
            TextViewBindingAdapter.setText(usernameTextInput, stringValueOfAuthViewModelUsernameAuthViewModelPasswordErrorActivityNginxConstraintsUsernameTypeString);
        }
    }

    /**
     * Runs for both click callbacks with the source id fixed at construction; any id other than 1
     * or 2 does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        AuthViewModel authViewModel;
        ResetPasswordViewModel resetPasswordViewModel;
        switch (sourceId) {
            // Logo click forwards to stagingClicked; if no view model is set, the click is
            // ignored.
            case 1: {
                authViewModel = mAuthViewModel;
                boolean authViewModelIsNotNull = (authViewModel != null);
                if (authViewModelIsNotNull) {
                    authViewModel.stagingClicked();
                }
                break;
            }
            // The reset password click needs both view models as well as the username and platform
            // LiveData; if any of them is null, nothing happens. The LiveData values themselves
            // may be null and are passed on as they are. For example, a typed username with a null
            // platform value leads to showResetPasswordDialog(username, null).
            case 2: {
                authViewModel = mAuthViewModel;
                resetPasswordViewModel = mResetPasswordViewModel;
                boolean resetPasswordViewModelIsNotNullAuthViewModelIsNotNull = (resetPasswordViewModel != null)
                        && (authViewModel != null);
                if (resetPasswordViewModelIsNotNullAuthViewModelIsNotNull) {
                    LiveData<String> authViewModelUsername = authViewModel.getUsername();
                    boolean authViewModelUsernameIsNotNull = (authViewModelUsername != null);
                    if (authViewModelUsernameIsNotNull) {
                        String authViewModelUsernameV = authViewModelUsername.getValue();
                        LiveData<String> authViewModelPlatform = authViewModel.getPlatform();
                        boolean authViewModelPlatformIsNotNull = (authViewModelPlatform != null);
                        if (authViewModelPlatformIsNotNull) {
                            String authViewModelPlatformV = authViewModelPlatform.getValue();
                            resetPasswordViewModel.showResetPasswordDialog(authViewModelUsernameV, authViewModelPlatformV);
                        }
                    }
                }
                break;
            }
        }
    }
}
