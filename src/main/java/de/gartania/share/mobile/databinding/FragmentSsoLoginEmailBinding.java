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
  public final com.google.android.material.button.MaterialButton bFsleContinue;
  @NonNull
  public final android.view.View idTextInput;
  @NonNull
  public final android.widget.TextView tvErrorMessage;
  @NonNull
  public final android.widget.TextView tvPlatform;

  public FragmentSsoLoginEmailBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.bFsleContinue = root.findViewById(R.id.b_fsle_continue);
    this.idTextInput = root.findViewById(R.id.id_text_input);
    this.tvErrorMessage = root.findViewById(R.id.tv_error_message);
    this.tvPlatform = root.findViewById(R.id.tv_platform);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
