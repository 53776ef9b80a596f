/*
 * Abstract binding for one license row. It holds four views (owner text, license name, link and
 * container) and two variables, a LicenseEntity and a LicensesViewModel, whose setters a subclass
 * implements. The getters read the protected fields those setters are expected to fill. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with license_item
 * and a binding component.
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

public abstract class LicenseItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView belongsTo;
  @NonNull
  public final android.widget.TextView licenseName;
  @NonNull
  public final android.widget.TextView link;
  @NonNull
  public final android.widget.LinearLayout llLicense;
  /**
   * Null until the subclass setter stores a license, so callers of getLicense must handle null.
   */
  @Nullable
  protected de.gartania.share.base.data.room.entity.LicenseEntity mLicense;
  @Nullable
  protected de.gartania.share.base.viewmodel.LicensesViewModel mLicensesViewModel;

  /**
   * The views come in already found, so this class does no id lookups of its own.
   */
  protected LicenseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView belongsTo, android.widget.TextView licenseName, android.widget.TextView link, android.widget.LinearLayout llLicense) {
    super(_bindingComponent, _root, _localFieldCount);
    this.belongsTo = belongsTo;
    this.licenseName = licenseName;
    this.link = link;
    this.llLicense = llLicense;
  }

  /**
   * Abstract so the subclass can store the license and mark the binding for refresh in one place.
   */
  public abstract void setLicense(@Nullable de.gartania.share.base.data.room.entity.LicenseEntity license);

  @Nullable
  public de.gartania.share.base.data.room.entity.LicenseEntity getLicense() {
    return mLicense;
  }

  /**
   * Implemented the same way as setLicense, backing mLicensesViewModel.
   */
  public abstract void setLicensesViewModel(@Nullable de.gartania.share.base.viewmodel.LicensesViewModel licensesViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.LicensesViewModel getLicensesViewModel() {
    return mLicensesViewModel;
  }

  @NonNull
  public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is the usual entry point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the subclass that the layout id maps to, attached to root only when attachToRoot is
    // true.
    return ViewDataBinding.<LicenseItemBinding>inflateInternal(inflater, R.layout.license_item, root, attachToRoot, component);
  }

  @NonNull
  public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the row is never attached and gets no parent layout
    // params.
    return ViewDataBinding.<LicenseItemBinding>inflateInternal(inflater, R.layout.license_item, null, false, component);
  }

  public static LicenseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LicenseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was inflated from another layout.
    return (LicenseItemBinding)bind(component, view, R.layout.license_item);
  }
}
