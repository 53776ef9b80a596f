/*
 * Holds typed references to every view of the fragment_sso_login_manually layout, plus the
 * variables the layout reads: a password-error flag, a back-button flag, the reset-password and
 * auth view models, and a coroutine scope. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and that call returns the concrete
 * subclass. The subclass implements the abstract setters and writes the protected fields that the
 * getters here read back. A caller inflates first, then sets the view models and scope before the
 * views need their values.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.R;

public abstract class FragmentSsoLoginManuallyBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton bLogin;
  @NonNull
  public final android.widget.TextView btnLoginQrCode;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLoginInto;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLoginManually;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clNavigateToBack;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;
  @NonNull
  public final android.widget.ImageView ibBackButton;
  @NonNull
  public final android.view.View imageView;
  @NonNull
  public final android.widget.ImageView ivLogo;
  @NonNull
  public final android.widget.ImageView ivShowPassword;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText passwordEditText;
  @NonNull
  public final android.widget.RelativeLayout seperator;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tiEmail;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tiPassword;
  @NonNull
  public final android.widget.TextView tvAnyQuestions;
  @NonNull
  public final android.widget.TextView tvErrorMessageEmail;
  @NonNull
  public final android.widget.TextView tvErrorMessagePassword;
  @NonNull
  public final android.widget.TextView tvLegalNotice;
  @NonNull
  public final android.widget.TextView tvLoginInto;
  @NonNull
  public final android.widget.TextView tvLoginIntoPlatform;
  @NonNull
  public final android.widget.TextView tvResetPassword;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText usernameTextInput;
  /**
   * Boxed Boolean that stays null until setPasswordError is called, so a reader can tell "never
   * set" apart from false.
   */
  @Nullable
  protected Boolean mPasswordError;
  /**
   * Null until setShowBackButton runs, so a reader can tell "never set" apart from an explicit
   * false.
   */
  @Nullable
  protected Boolean mShowBackButton;
  @Nullable
  protected de.gartania.share.base.viewmodel.ResetPasswordViewModel mResetPasswordViewModel;
  @Nullable
  protected de.gartania.share.base.viewmodel.AuthViewModel mAuthViewModel;
  /**
   * Handed in by the caller rather than taken from the view, so work the layout starts can be tied
   * to the fragment's lifecycle and not to this binding.
   */
  @Nullable
  protected androidx.lifecycle.LifecycleCoroutineScope mLifecycleCoroutineScope;
  @Nullable
  protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;

  protected FragmentSsoLoginManuallyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton bLogin, android.widget.TextView btnLoginQrCode, androidx.constraintlayout.widget.ConstraintLayout clLoginInto, androidx.constraintlayout.widget.ConstraintLayout clLoginManually, androidx.constraintlayout.widget.ConstraintLayout clNavigateToBack, androidx.constraintlayout.widget.Guideline guideline, android.widget.ImageView ibBackButton, android.view.View imageView, android.widget.ImageView ivLogo, android.widget.ImageView ivShowPassword, com.google.android.material.textfield.TextInputEditText passwordEditText, android.widget.RelativeLayout seperator, com.google.android.material.textfield.TextInputLayout tiEmail, com.google.android.material.textfield.TextInputLayout tiPassword, android.widget.TextView tvAnyQuestions, android.widget.TextView tvErrorMessageEmail, android.widget.TextView tvErrorMessagePassword, android.widget.TextView tvLegalNotice, android.widget.TextView tvLoginInto, android.widget.TextView tvLoginIntoPlatform, android.widget.TextView tvResetPassword, com.google.android.material.textfield.TextInputEditText usernameTextInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bLogin = bLogin;
    this.btnLoginQrCode = btnLoginQrCode;
    this.clLoginInto = clLoginInto;
    this.clLoginManually = clLoginManually;
    this.clNavigateToBack = clNavigateToBack;
    this.guideline = guideline;
    this.ibBackButton = ibBackButton;
    this.imageView = imageView;
    this.ivLogo = ivLogo;
    this.ivShowPassword = ivShowPassword;
    this.passwordEditText = passwordEditText;
    this.seperator = seperator;
    this.tiEmail = tiEmail;
    this.tiPassword = tiPassword;
    this.tvAnyQuestions = tvAnyQuestions;
    this.tvErrorMessageEmail = tvErrorMessageEmail;
    this.tvErrorMessagePassword = tvErrorMessagePassword;
    this.tvLegalNotice = tvLegalNotice;
    this.tvLoginInto = tvLoginInto;
    this.tvLoginIntoPlatform = tvLoginIntoPlatform;
    this.tvResetPassword = tvResetPassword;
    this.usernameTextInput = usernameTextInput;
  }

  /**
   * Abstract: storing the value in mPasswordError and reacting to it is left to the subclass, so
   * getPasswordError returns only what that subclass has written.
   */
  public abstract void setPasswordError(@Nullable Boolean passwordError);

  @Nullable
  public Boolean getPasswordError() {
    return mPasswordError;
  }

  public abstract void setShowBackButton(@Nullable Boolean showBackButton);

  @Nullable
  public Boolean getShowBackButton() {
    return mShowBackButton;
  }

  /**
   * Like the other setters, this only declares the contract; the getter below returns null until a
   * subclass implementation stores a value.
   */
  public abstract void setResetPasswordViewModel(@Nullable de.gartania.share.base.viewmodel.ResetPasswordViewModel resetPasswordViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.ResetPasswordViewModel getResetPasswordViewModel() {
    return mResetPasswordViewModel;
  }

  public abstract void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel authViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  public abstract void setLifecycleCoroutineScope(@Nullable androidx.lifecycle.LifecycleCoroutineScope lifecycleCoroutineScope);

  @Nullable
  public androidx.lifecycle.LifecycleCoroutineScope getLifecycleCoroutineScope() {
    return mLifecycleCoroutineScope;
  }

  /**
   * Uses DataBindingUtil's default binding component, so a caller that needs no custom component
   * should use this overload and not the deprecated one below.
   */
  @NonNull
  public static FragmentSsoLoginManuallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSsoLoginManuallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the type argument is what lets the result
    // be returned without a cast.
    return ViewDataBinding.<FragmentSsoLoginManuallyBinding>inflateInternal(inflater, R.layout.fragment_sso_login_manually, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSsoLoginManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, reached through
    // the deprecated overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSsoLoginManuallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is inflated without layout params from
    // any parent and stays detached until the caller adds it.
    return ViewDataBinding.<FragmentSsoLoginManuallyBinding>inflateInternal(inflater, R.layout.fragment_sso_login_manually, null, false, component);
  }

  /**
   * For a view already inflated from fragment_sso_login_manually; this wraps it with the default
   * component instead of inflating again.
   */
  public static FragmentSsoLoginManuallyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSsoLoginManuallyBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, and the cast holds because the layout id passed
    // in names this same layout.
    return (FragmentSsoLoginManuallyBinding)bind(component, view, R.layout.fragment_sso_login_manually);
  }
}
