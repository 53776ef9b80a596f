/*
 * Binds the fragment_sso_login_password layout by looking up each view by id in the constructor
 * and keeping four untyped variables. All view updates happen directly inside the setters. Setting
 * the auth view model links the password field to that model's password through SearchTextBinding,
 * and setting the password error shows or hides the show-password icon. The reset-password click
 * handler reads both view model fields when it is clicked, so it sees whatever was set last, even
 * if that was set after construction. executeBindings, invalidateAll and hasPendingBindings do
 * nothing, so no work is ever deferred to a later frame.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.BR;
import de.gartania.share.mobile.R;

/** Binding for fragment_sso_login_password; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentSsoLoginPasswordBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton bLogin;
  @NonNull
  public final com.google.android.material.button.MaterialButton btnLoginQrCode;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clNavigateToUsernameEmail;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clUsername;
  @NonNull
  public final android.widget.ImageButton ibUsername;
  @NonNull
  public final android.widget.ImageView ivShowPassword;
  @NonNull
  public final android.widget.EditText passwordEditText;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout passwordTextInput;
  @NonNull
  public final android.widget.TextView tvErrorMessage;
  @NonNull
  public final android.widget.TextView tvResetPassword;
  /**
   * The variables are typed Object, so setVariable accepts any value. Each place that uses one
   * checks its type with instanceof and treats a value of the wrong type the same as null.
   */
  @Nullable
  protected Object mAuthViewModel;
  @Nullable
  protected Object mLifecycleCoroutineScope;
  @Nullable
  protected Object mPasswordError;
  @Nullable
  protected Object mResetPasswordViewModel;

  /**
   * Passes 0 local fields, so ViewDataBinding observes nothing for this binding. The root must
   * contain every id. If tv_reset_password were missing, the setOnClickListener call would throw a
   * NullPointerException while the binding is being built.
   */
  public FragmentSsoLoginPasswordBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.bLogin = root.findViewById(R.id.b_login);
    this.btnLoginQrCode = root.findViewById(R.id.btn_login_qr_code);
    this.clNavigateToUsernameEmail = root.findViewById(R.id.cl_navigate_to_username_email);
    this.clUsername = root.findViewById(R.id.cl_username);
    this.ibUsername = root.findViewById(R.id.ib_username);
    this.ivShowPassword = root.findViewById(R.id.iv_show_password);
    this.passwordEditText = root.findViewById(R.id.password_edit_text);
    this.passwordTextInput = root.findViewById(R.id.password_text_input);
    this.tvErrorMessage = root.findViewById(R.id.tv_error_message);
    this.tvResetPassword = root.findViewById(R.id.tv_reset_password);
    // the reset password text asks the reset view model for its dialog, with the user name and platform typed so far
    this.tvResetPassword.setOnClickListener(v -> new de.gartania.share.mobile.fragments.content.ShowResetPasswordClickHandler(
        mResetPasswordViewModel instanceof de.gartania.share.base.viewmodel.ResetPasswordViewModel ? (de.gartania.share.base.viewmodel.ResetPasswordViewModel) mResetPasswordViewModel : null,
        mAuthViewModel instanceof de.gartania.share.base.viewmodel.AuthViewModel ? (de.gartania.share.base.viewmodel.AuthViewModel) mAuthViewModel : null).invoke());
    // Tags the root with this instance, so a later DataBindingUtil.bind on the same view returns
    // this binding and does not build a second one.
    setRootTag(root);
  }

  /**
   * The field is written before the type check, so getAuthViewModel returns the new value even
   * when it is null or not an AuthViewModel. In that case no new SearchTextBinding call is made
   * for the password field.
   */
  public void setAuthViewModel(@Nullable Object authViewModel) {
    this.mAuthViewModel = authViewModel;
    if (authViewModel instanceof de.gartania.share.base.viewmodel.AuthViewModel) {
      SearchTextBinding.bind(passwordEditText, ((de.gartania.share.base.viewmodel.AuthViewModel) authViewModel).getPassword());
    }
  }

  @Nullable
  public Object getAuthViewModel() {
    return mAuthViewModel;
  }

  public void setLifecycleCoroutineScope(@Nullable Object lifecycleCoroutineScope) {
    this.mLifecycleCoroutineScope = lifecycleCoroutineScope;
  }

  @Nullable
  public Object getLifecycleCoroutineScope() {
    return mLifecycleCoroutineScope;
  }

  /**
   * The value is stored as given, whatever its type. Only Boolean.TRUE shows the icon: passing
   * true gives VISIBLE, while false, null or a non-Boolean such as the string "true" gives GONE.
   */
  public void setPasswordError(@Nullable Object passwordError) {
    this.mPasswordError = passwordError;
    // the separate show-password toggle stands in for the field's own while the field shows its error
    ivShowPassword.setVisibility(Boolean.TRUE.equals(passwordError) ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public Object getPasswordError() {
    return mPasswordError;
  }

  public void setResetPasswordViewModel(@Nullable Object resetPasswordViewModel) {
    this.mResetPasswordViewModel = resetPasswordViewModel;
  }

  @Nullable
  public Object getResetPasswordViewModel() {
    return mResetPasswordViewModel;
  }

  /**
   * Returns true only for this layout's four BR ids, so a caller can detect an unknown variable. A
   * value of the wrong type for a known id is still accepted and stored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.authViewModel == variableId) { setAuthViewModel((Object) variable); return true; }
    if (BR.lifecycleCoroutineScope == variableId) { setLifecycleCoroutineScope((Object) variable); return true; }
    if (BR.passwordError == variableId) { setPasswordError((Object) variable); return true; }
    if (BR.resetPasswordViewModel == variableId) { setResetPasswordViewModel((Object) variable); return true; }
    return false;
  }

  /**
   * With no observed local fields, there is never a change to report, so the binding never marks
   * itself dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing to evaluate here, because every setter already applies its effect the moment it is
   * called.
   */
  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static FragmentSsoLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate inflates the layout and returns the binding it associates with this
    // layout id, so the result type follows from that id.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_sso_login_password, root, attachToRoot);
  }

  @NonNull
  public static FragmentSsoLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_sso_login_password, null, false);
  }

  public static FragmentSsoLoginPasswordBinding bind(@NonNull View view) {
    // DataBindingUtil.bind returns the binding already tagged on the view if one exists, which is
    // the instance the constructor's setRootTag stored.
    return DataBindingUtil.bind(view);
  }
}
