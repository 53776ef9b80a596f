/*
 * Binds the logout dialog layout, which has no view fields here. Its one variable, an
 * AuthViewModel, is stored by its setter and read back by its getter without touching any view.
 * setVariable accepts only that id, and the ViewDataBinding hooks are empty.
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

/** Binding for logout_dialog; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class LogoutDialogBinding extends ViewDataBinding {
  /**
   * Null until setAuthViewmodel or setVariable stores a value.
   */
  @Nullable
  protected de.gartania.share.base.viewmodel.AuthViewModel mAuthViewmodel;

  /**
   * Zero local fields because nothing here is observed for changes.
   */
  public LogoutDialogBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  public void setAuthViewmodel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel authViewmodel) {
    // Only stored; no view is updated when the view model changes.
    this.mAuthViewmodel = authViewmodel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.AuthViewModel getAuthViewmodel() {
    return mAuthViewmodel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // A value that is not an AuthViewModel throws ClassCastException; any other id returns false.
    if (BR.authViewmodel == variableId) { setAuthViewmodel((de.gartania.share.base.viewmodel.AuthViewModel) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty, so pending-binding calls on this dialog do nothing.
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
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil maps logout_dialog to this class and builds it through the public
    // constructor.
    return DataBindingUtil.inflate(inflater, R.layout.logout_dialog, root, attachToRoot);
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.logout_dialog, null, false);
  }

  public static LogoutDialogBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
