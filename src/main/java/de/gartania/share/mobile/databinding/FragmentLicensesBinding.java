/*
 * Data binding for the licenses page that exposes the licence list and stores an untyped licenses
 * view model. Setting the variable, directly or through setVariable, only stores it. The rebind
 * hooks do nothing, since no field is observed.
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

/** Binding for fragment_licenses; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentLicensesBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView licenceList;
  @Nullable
  protected Object mLicensesViewModel;

  public FragmentLicensesBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The layout must contain licence_list, or this NonNull field ends up null.
    this.licenceList = root.findViewById(R.id.licence_list);
    setRootTag(root);
  }

  public void setLicensesViewModel(@Nullable Object licensesViewModel) {
    this.mLicensesViewModel = licensesViewModel;
  }

  @Nullable
  public Object getLicensesViewModel() {
    return mLicensesViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.licensesViewModel == variableId) { setLicensesViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty: no variable feeds a view, so there is nothing to apply on a rebind.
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
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_licenses, root, attachToRoot);
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_licenses, null, false);
  }

  /**
   * DataBindingUtil.bind returns the binding for a view inflated from a data binding layout; the
   * binding's type is inferred from this method's return type.
   */
  public static FragmentLicensesBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
