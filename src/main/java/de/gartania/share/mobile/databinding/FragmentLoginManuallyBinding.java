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

/** Binding for fragment_login_manually; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentLoginManuallyBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnLoginGuest;
  @NonNull
  public final android.view.View companyTextInput;
  @NonNull
  public final android.widget.ImageView ivInfoIconRememberInput;
  @NonNull
  public final android.widget.TextView passwordEditText;
  @NonNull
  public final android.widget.TextView tvGotIt;
  @NonNull
  public final android.view.View usernameTextInput;
  @Nullable
  protected Object mAuthViewModel;
  @Nullable
  protected Object mLifecycleCoroutineScope;
  @Nullable
  protected Object mResetPasswordViewModel;

  public FragmentLoginManuallyBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.btnLoginGuest = root.findViewById(R.id.btn_login_guest);
    this.companyTextInput = root.findViewById(R.id.company_text_input);
    this.ivInfoIconRememberInput = root.findViewById(R.id.iv_info_icon_remember_input);
    this.passwordEditText = root.findViewById(R.id.password_edit_text);
    this.tvGotIt = root.findViewById(R.id.tv_got_it);
    this.usernameTextInput = root.findViewById(R.id.username_text_input);
    setRootTag(root);
  }

  public void setAuthViewModel(@Nullable Object authViewModel) {
    this.mAuthViewModel = authViewModel;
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

  public void setResetPasswordViewModel(@Nullable Object resetPasswordViewModel) {
    this.mResetPasswordViewModel = resetPasswordViewModel;
  }

  @Nullable
  public Object getResetPasswordViewModel() {
    return mResetPasswordViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.authViewModel == variableId) { setAuthViewModel((Object) variable); return true; }
    if (BR.lifecycleCoroutineScope == variableId) { setLifecycleCoroutineScope((Object) variable); return true; }
    if (BR.resetPasswordViewModel == variableId) { setResetPasswordViewModel((Object) variable); return true; }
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
  public static FragmentLoginManuallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
