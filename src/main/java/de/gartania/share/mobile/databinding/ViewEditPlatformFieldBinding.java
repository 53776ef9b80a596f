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

/** Binding for view_edit_platform_field; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class ViewEditPlatformFieldBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText editTextPlatformInput;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout layoutPlatformInput;

  public ViewEditPlatformFieldBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.editTextPlatformInput = root.findViewById(R.id.edit_text_platform_input);
    this.layoutPlatformInput = root.findViewById(R.id.layout_platform_input);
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
  public static ViewEditPlatformFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.view_edit_platform_field, root, attachToRoot);
  }

  @NonNull
  public static ViewEditPlatformFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.view_edit_platform_field, null, false);
  }

  public static ViewEditPlatformFieldBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
