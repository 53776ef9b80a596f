/*
 * Declares the views of the product_overview_item layout: an experts button, product information
 * text and its container, a documents title and a description. It also declares one products view
 * model variable. Its setter is abstract, so a concrete subclass fills mProductsViewModel and
 * decides how the views react; the getter only returns that field. The protected constructor takes
 * the views already resolved, and the static inflate and bind methods obtain such a subclass from
 * the library for this layout id.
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

public abstract class ProductOverviewItemBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnShowExperts;
  @NonNull
  public final android.widget.TextView productInformation;
  @NonNull
  public final android.widget.RelativeLayout rlProductInformation;
  @NonNull
  public final android.widget.TextView tvDocumentsTitle;
  @NonNull
  public final android.widget.TextView tvProductDescription;
  @Nullable
  protected de.gartania.share.base.viewmodel.ProductsViewModel mProductsViewModel;

  /**
   * _localFieldCount is handed to the base class, which sizes its table of observed fields from
   * it.
   */
  protected ProductOverviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnShowExperts, android.widget.TextView productInformation, android.widget.RelativeLayout rlProductInformation, android.widget.TextView tvDocumentsTitle, android.widget.TextView tvProductDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowExperts = btnShowExperts;
    this.productInformation = productInformation;
    this.rlProductInformation = rlProductInformation;
    this.tvDocumentsTitle = tvDocumentsTitle;
    this.tvProductDescription = tvProductDescription;
  }

  /**
   * A subclass implementation stores the view model in mProductsViewModel; until then
   * getProductsViewModel returns null.
   */
  public abstract void setProductsViewModel(@Nullable de.gartania.share.base.viewmodel.ProductsViewModel productsViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.ProductsViewModel getProductsViewModel() {
    return mProductsViewModel;
  }

  @NonNull
  public static ProductOverviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductOverviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given component and returns the binding
    // attached to the inflated root.
    return ViewDataBinding.<ProductOverviewItemBinding>inflateInternal(inflater, R.layout.product_overview_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProductOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductOverviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProductOverviewItemBinding>inflateInternal(inflater, R.layout.product_overview_item, null, false, component);
  }

  /**
   * Goes through the default binding component, like the non-deprecated inflate overloads.
   */
  public static ProductOverviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductOverviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductOverviewItemBinding)bind(component, view, R.layout.product_overview_item);
  }
}
