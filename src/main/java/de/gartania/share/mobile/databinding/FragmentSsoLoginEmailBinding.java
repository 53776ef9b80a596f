/*
 * Holds the views of the email step of the SSO login screen from fragment_sso_login_email and
 * three layout variables: the auth view model, a lifecycle coroutine scope and a back button flag.
 * Setting the auth view model binds the username field to its username. Setting the flag shows or
 * hides the way back to the workspace step, and the coroutine scope is only stored. Each variable
 * can be set through its own setter or through setVariable with its BR id, which calls that same
 * setter, so both paths behave alike.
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

/** Binding for fragment_sso_login_email; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentSsoLoginEmailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLegalNotice;
  @NonNull
  public final android.widget.TextView tvAnyQuestions;
  @NonNull
  public final com.google.android.material.button.MaterialButton btnLoginQrCodeBottom;
  @NonNull
  public final com.google.android.material.button.MaterialButton btnLoginQrCode;
  @NonNull
  public final android.widget.EditText usernameTextInput;
  @NonNull
  public final android.widget.TextView textViewWorkspace;
  @NonNull
  public final android.widget.ImageButton imageButtonWorkspace;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clNavigateToWorkspace;
  @NonNull
  public final com.google.android.material.button.MaterialButton bFsleContinue;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout idTextInput;
  @NonNull
  public final android.widget.TextView tvErrorMessage;
  @NonNull
  public final android.widget.TextView tvPlatform;

  /**
   * Typed, unlike the Object variables of the other bindings here, so setVariable's cast throws
   * ClassCastException for a value of another type.
   */
  @Nullable
  protected de.gartania.share.base.viewmodel.AuthViewModel mAuthViewModel;

  /**
   * Kept only for the getter; no view here uses it.
   */
  @Nullable
  protected androidx.lifecycle.LifecycleCoroutineScope mLifecycleCoroutineScope;

  /**
   * Boxed so null is possible; setShowBackButton treats null like false.
   */
  @Nullable
  protected java.lang.Boolean mShowBackButton;

  /**
   * Twelve views are looked up once by id, and most of them get no behaviour here, so the fragment
   * wires their clicks and texts.
   */
  public FragmentSsoLoginEmailBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tvLegalNotice = root.findViewById(R.id.tv_legal_notice);
    this.tvAnyQuestions = root.findViewById(R.id.tv_any_questions);
    this.btnLoginQrCodeBottom = root.findViewById(R.id.btn_login_qr_code_bottom);
    this.btnLoginQrCode = root.findViewById(R.id.btn_login_qr_code);
    this.usernameTextInput = root.findViewById(R.id.username_text_input);
    this.textViewWorkspace = root.findViewById(R.id.text_view_workspace);
    this.imageButtonWorkspace = root.findViewById(R.id.image_button_workspace);
    this.clNavigateToWorkspace = root.findViewById(R.id.cl_navigate_to_workspace);
    this.bFsleContinue = root.findViewById(R.id.b_fsle_continue);
    this.idTextInput = root.findViewById(R.id.id_text_input);
    this.tvErrorMessage = root.findViewById(R.id.tv_error_message);
    this.tvPlatform = root.findViewById(R.id.tv_platform);
    setRootTag(root);
  }

  /**
   * The text binding goes to usernameTextInput, not idTextInput. A null view model is stored
   * without any binding, and each non-null call binds again.
   */
  public void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel authViewModel) {
    this.mAuthViewModel = authViewModel;
    if (authViewModel != null) SearchTextBinding.bind(usernameTextInput, authViewModel.getUsername());
  }

  @Nullable
  public de.gartania.share.base.viewmodel.AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  public void setLifecycleCoroutineScope(@Nullable androidx.lifecycle.LifecycleCoroutineScope lifecycleCoroutineScope) {
    this.mLifecycleCoroutineScope = lifecycleCoroutineScope;
  }

  @Nullable
  public androidx.lifecycle.LifecycleCoroutineScope getLifecycleCoroutineScope() {
    return mLifecycleCoroutineScope;
  }

  /**
   * Example: TRUE makes clNavigateToWorkspace VISIBLE, while FALSE and null both set it to GONE.
   */
  public void setShowBackButton(@Nullable java.lang.Boolean showBackButton) {
    this.mShowBackButton = showBackButton;
    // the way back to the workspace step shows only where the screen offers it
    clNavigateToWorkspace.setVisibility(Boolean.TRUE.equals(showBackButton) ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public java.lang.Boolean getShowBackButton() {
    return mShowBackButton;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Each branch casts to the type of its setter, so a Boolean id given a String throws. An
    // unknown id returns false.
    if (BR.showBackButton == variableId) { setShowBackButton((java.lang.Boolean) variable); return true; }
    // Stored without a null check, because nothing is bound to the scope.
    if (BR.lifecycleCoroutineScope == variableId) { setLifecycleCoroutineScope((androidx.lifecycle.LifecycleCoroutineScope) variable); return true; }
    // This goes through setAuthViewModel, so the username binding runs on this path too.
    if (BR.authViewModel == variableId) { setAuthViewModel((de.gartania.share.base.viewmodel.AuthViewModel) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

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
  public static FragmentSsoLoginEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_sso_login_email, root, attachToRoot);
  }

  @NonNull
  public static FragmentSsoLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_sso_login_email, null, false);
  }

  public static FragmentSsoLoginEmailBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
