/*
 * Gives access to the two text views of the drawer header and stores an AuthViewModel. Instances
 * come from the single inflate method through DataBindingUtil, which calls the public constructor.
 * setVariable accepts only BR.authViewModel. Setting the view model only stores it because
 * executeBindings does nothing, so the two text views change only when they are written through
 * their fields.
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

/** Binding for navigation_drawer_header (the drawer's header, filled by ShareNavigationDrawerHeader). */
public class NavigationDrawerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDrawerHeaderName;
  @NonNull
  public final android.widget.TextView tvDrawerHeaderUsername;
  @Nullable
  protected de.gartania.share.base.viewmodel.AuthViewModel mAuthViewModel;

  public NavigationDrawerHeaderBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tvDrawerHeaderName = root.findViewById(R.id.tv_drawer_header_name);
    this.tvDrawerHeaderUsername = root.findViewById(R.id.tv_drawer_header_username);
    setRootTag(root);
  }

  public void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel authViewModel) {
    this.mAuthViewModel = authViewModel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true only for BR.authViewModel. Any other id returns false and leaves mAuthViewModel
    // unchanged. A value that is not an AuthViewModel fails the cast.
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

  /**
   * This is the only factory here; there is no bind or parent-less overload. Callers always pass a
   * root argument, which may be null when attachToRoot is false.
   */
  @NonNull
  public static NavigationDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.navigation_drawer_header, root, attachToRoot);
  }
}
