/*
 * Data binding for the launch screen: it exposes the no-internet text and stores three untyped
 * variables, the auth view model, the noInternet flag and the permissions view model. Only
 * setNoInternet changes a view, showing or hiding that text at once. The two view models are only
 * stored and returned by their getters. Nothing is observed, so the rebind machinery is stubbed.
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

/** Binding for fragment_launch_screen; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentLaunchScreenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLaunchNoInternet;
  @Nullable
  protected Object mAuthViewModel;
  @Nullable
  protected Object mNoInternet;
  @Nullable
  protected Object mPermissionsViewModel;

  public FragmentLaunchScreenBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tvLaunchNoInternet = root.findViewById(R.id.tv_launch_no_internet);
    setRootTag(root);
  }

  public void setAuthViewModel(@Nullable Object authViewModel) {
    this.mAuthViewModel = authViewModel;
  }

  @Nullable
  public Object getAuthViewModel() {
    return mAuthViewModel;
  }

  public void setNoInternet(@Nullable Object noInternet) {
    // Boolean.TRUE.equals shows the text only for a Boolean true; null, false or any non-Boolean
    // hides it with GONE, which also frees its space. For example, setNoInternet(null) hides it.
    this.mNoInternet = noInternet;
    // without a connection the launch screen says so instead of moving on
    tvLaunchNoInternet.setVisibility(Boolean.TRUE.equals(noInternet) ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public Object getNoInternet() {
    return mNoInternet;
  }

  public void setPermissionsViewModel(@Nullable Object permissionsViewModel) {
    this.mPermissionsViewModel = permissionsViewModel;
  }

  @Nullable
  public Object getPermissionsViewModel() {
    return mPermissionsViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.authViewModel == variableId) { setAuthViewModel((Object) variable); return true; }
    // Each known id is dispatched to its setter and returns true, so setting noInternet through
    // setVariable updates the text's visibility too. Unknown ids return false.
    if (BR.noInternet == variableId) { setNoInternet((Object) variable); return true; }
    if (BR.permissionsViewModel == variableId) { setPermissionsViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty: the only view change happens immediately in setNoInternet, so no rebind pass is ever
   * pending.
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
  public static FragmentLaunchScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_launch_screen, root, attachToRoot);
  }

  @NonNull
  public static FragmentLaunchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_launch_screen, null, false);
  }

  public static FragmentLaunchScreenBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
