/*
 * Binds the manual login form to an AuthViewModel in the data binding style, written out in code.
 * Three text watchers push the typed username, password and platform into the view model's
 * LiveData. executeBindings pulls those values and the two validity flags back into the views,
 * registering all five LiveData on local field ids so their changes schedule another pass. Setters
 * and LiveData changes set dirty bits and request a rebind; executeBindings clears the bits and
 * redraws everything. Click handlers read the current variables at click time, so the order in
 * which setters are called does not matter for them.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import de.gartania.share.base.viewmodel.AuthViewModel;
import de.gartania.share.base.viewmodel.ResetPasswordViewModel;
import de.gartania.share.mobile.BR;
import de.gartania.share.mobile.R;
import de.gartania.share.mobile.generated.callback.OnClickListener;

/**
 * Binding for fragment_login_manually: username, password and company (platform, the "company key")
 * fields are bound two-way to the AuthViewModel's username, password and platform; the error texts show while
 * isUsernameValid / isPasswordValid are false; the login button calls
 * authViewModel.loginManually(lifecycleCoroutineScope).
 */
public class FragmentLoginManuallyBinding extends ViewDataBinding implements OnClickListener.Listener {
  @NonNull
  public final com.google.android.material.button.MaterialButton bLogin;
  @NonNull
  public final com.google.android.material.button.MaterialButton btnLoginGuest;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText companyTextInput;
  @NonNull
  public final android.widget.ImageView ivInfoIconRememberInput;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText passwordEditText;
  @NonNull
  public final android.widget.TextView tvErrorMessageEmail;
  @NonNull
  public final android.widget.TextView tvErrorMessagePassword;
  @NonNull
  public final android.widget.TextView tvGotIt;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText usernameTextInput;
  @NonNull
  public final android.widget.TextView tvResetPassword;
  @Nullable
  protected AuthViewModel mAuthViewModel;
  @Nullable
  protected LifecycleCoroutineScope mLifecycleCoroutineScope;
  @Nullable
  protected ResetPasswordViewModel mResetPasswordViewModel;
  @Nullable
  private final View.OnClickListener mCallbackLogin;
  // Bit 1: the view model changed or a full rebind; bit 2: one of its LiveData changed.
  private long mDirtyFlags;

  public FragmentLoginManuallyBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Five local fields, because the base class keeps one observer slot per LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 5);
    this.bLogin = root.findViewById(R.id.b_login);
    this.btnLoginGuest = root.findViewById(R.id.btn_login_guest);
    this.companyTextInput = root.findViewById(R.id.company_text_input);
    this.ivInfoIconRememberInput = root.findViewById(R.id.iv_info_icon_remember_input);
    this.passwordEditText = root.findViewById(R.id.password_edit_text);
    this.tvErrorMessageEmail = root.findViewById(R.id.tv_error_message_email);
    this.tvErrorMessagePassword = root.findViewById(R.id.tv_error_message_password);
    this.tvGotIt = root.findViewById(R.id.tv_got_it);
    this.usernameTextInput = root.findViewById(R.id.username_text_input);
    this.tvResetPassword = root.findViewById(R.id.tv_reset_password);
    setRootTag(root);
    // Routes clicks to _internalCallbackOnClick with source id 1.
    this.mCallbackLogin = new OnClickListener(this, 1);
    // Two-way: what the user types goes into the view model's LiveData, as in the SSO login binding.
    TextViewBindingAdapter.setTextWatcher(usernameTextInput, null, null, null, inverse(usernameTextInput, 0));
    TextViewBindingAdapter.setTextWatcher(passwordEditText, null, null, null, inverse(passwordEditText, 1));
    TextViewBindingAdapter.setTextWatcher(companyTextInput, null, null, null, inverse(companyTextInput, 2));
    this.bLogin.setOnClickListener(mCallbackLogin);
    // the reset password text asks the reset view model for its dialog, with the user name and platform typed so far
    this.tvResetPassword.setOnClickListener(v -> new de.gartania.share.mobile.fragments.content.ShowResetPasswordClickHandler(mResetPasswordViewModel, mAuthViewModel).invoke());
    // Sets the dirty flag and requests a first pass, so the views are drawn even before a view
    // model is set: texts are null and both error texts are GONE.
    invalidateAll();
  }

  @Nullable
  private static MutableLiveData<String> field(@Nullable AuthViewModel authViewModel, int which) {
    if (authViewModel == null) return null;
    // Any which other than 0 or 1 selects the platform, for example 2 for the company field. A
    // null view model yields null for every which.
    return which == 0 ? authViewModel.getUsername() : which == 1 ? authViewModel.getPassword() : authViewModel.getPlatform();
  }

  private InverseBindingListener inverse(final TextView view, final int which) {
    return () -> {
      // Looks up the view model when the text changes, so after setAuthViewModel the watchers
      // write into the new one. With no view model, the typed text is dropped.
      MutableLiveData<String> target = field(mAuthViewModel, which);
      if (target != null) target.setValue(TextViewBindingAdapter.getTextString(view));
    };
  }

  public void setAuthViewModel(@Nullable AuthViewModel authViewModel) {
    this.mAuthViewModel = authViewModel;
    // The flag is set under the same lock that executeBindings uses to read and clear it.
    synchronized (this) { mDirtyFlags |= 1; }
    notifyPropertyChanged(BR.authViewModel);
    // requestRebind schedules executeBindings rather than running it, so several setter calls in a
    // row lead to one pass.
    super.requestRebind();
  }

  @Nullable
  public AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  public void setLifecycleCoroutineScope(@Nullable LifecycleCoroutineScope lifecycleCoroutineScope) {
    // Only stored, because the login click reads it when the click happens; no rebind is needed,
    // and null is passed on as-is.
    this.mLifecycleCoroutineScope = lifecycleCoroutineScope;
  }

  @Nullable
  public LifecycleCoroutineScope getLifecycleCoroutineScope() {
    return mLifecycleCoroutineScope;
  }

  public void setResetPasswordViewModel(@Nullable ResetPasswordViewModel resetPasswordViewModel) {
    // Read when the reset password text is clicked, so setting it later still takes effect.
    this.mResetPasswordViewModel = resetPasswordViewModel;
  }

  @Nullable
  public ResetPasswordViewModel getResetPasswordViewModel() {
    return mResetPasswordViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.authViewModel == variableId) { setAuthViewModel((AuthViewModel) variable); return true; }
    if (BR.lifecycleCoroutineScope == variableId) { setLifecycleCoroutineScope((LifecycleCoroutineScope) variable); return true; }
    if (BR.resetPasswordViewModel == variableId) { setResetPasswordViewModel((ResetPasswordViewModel) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // LiveData changes report BR._all, and other field ids are ignored. Returning true makes the
    // base class request a rebind.
    if (fieldId != BR._all) return false;
    synchronized (this) { mDirtyFlags |= 2; }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared before the view model is read, so a change arriving during this pass
      // sets them again and schedules another pass instead of being lost.
      if (mDirtyFlags == 0) return;
      mDirtyFlags = 0;
    }
    AuthViewModel authViewModel = mAuthViewModel;
    // Local field ids 0-2: the three text fields; 3-4: the validity flags.
    for (int which = 0; which < 3; which++) updateLiveDataRegistration(which, field(authViewModel, which));
    LiveData<Boolean> usernameValid = authViewModel == null ? null : authViewModel.isUsernameValid();
    LiveData<Boolean> passwordValid = authViewModel == null ? null : authViewModel.isPasswordValid();
    // updateLiveDataRegistration moves the observer on that id to the new LiveData, or drops it
    // when null. Observing LiveData needs a lifecycle owner set on the binding.
    updateLiveDataRegistration(3, usernameValid);
    updateLiveDataRegistration(4, passwordValid);
    // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, which
    // keeps the cursor in place and stops the watcher echoing the value straight back.
    TextViewBindingAdapter.setText(usernameTextInput, value(field(authViewModel, 0)));
    TextViewBindingAdapter.setText(passwordEditText, value(field(authViewModel, 1)));
    TextViewBindingAdapter.setText(companyTextInput, value(field(authViewModel, 2)));
    // With no view model the error is hidden, and a flag of true also hides it. False, or a
    // LiveData with no value yet, shows it, since safeUnbox(null) is false; for example,
    // isUsernameValid holding null makes the email error VISIBLE.
    tvErrorMessageEmail.setVisibility(usernameValid == null || safeUnbox(usernameValid.getValue()) ? View.GONE : View.VISIBLE);
    tvErrorMessagePassword.setVisibility(passwordValid == null || safeUnbox(passwordValid.getValue()) ? View.GONE : View.VISIBLE);
  }

  @Nullable
  private static String value(@Nullable LiveData<String> liveData) {
    return liveData == null ? null : liveData.getValue();
  }

  /** sourceId 1: the login button. */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // The field is copied once so the null check and the call use the same view model; with none,
    // the click is ignored.
    AuthViewModel authViewModel = mAuthViewModel;
    if (sourceId == 1 && authViewModel != null) authViewModel.loginManually(mLifecycleCoroutineScope);
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any dirty bit is waiting for executeBindings.
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs, since a full rebind also covers what bit 2 marks.
    synchronized (this) { mDirtyFlags = 1; }
    requestRebind();
  }

  @NonNull
  public static FragmentLoginManuallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate returns this layout's binding, whose constructor installs the
    // watchers and requests the first pass.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_login_manually, root, attachToRoot);
  }

  @NonNull
  public static FragmentLoginManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_login_manually, null, false);
  }

  public static FragmentLoginManuallyBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
