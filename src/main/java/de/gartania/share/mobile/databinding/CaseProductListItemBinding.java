/*
 * Holds the product row used in case product lists: a no-permission notice, the name, serial, type
 * and related-cases texts, a separator and a product icon view. It has two variables, a
 * ProductEntity and a nullable Boolean selection flag. The abstract setters are left to an
 * implementation, and the getters read the protected fields. Factories resolve to
 * R.layout.case_product_list_item, with the default component when none is passed.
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

public abstract class CaseProductListItemBinding extends ViewDataBinding {
  /**
   * tvNoPermissionToView is a separate TextView beside the product texts, so the row has its own
   * view for a no-permission message.
   */
  @NonNull
  public final android.widget.TextView tvNoPermissionToView;
  @NonNull
  public final android.widget.TextView tvProductName;
  @NonNull
  public final android.widget.TextView tvProductSerialNum;
  @NonNull
  public final android.widget.TextView tvProductType;
  @NonNull
  public final android.widget.TextView tvRelatedCases;
  @NonNull
  public final android.view.View vNavigationBarSeparator;
  /**
   * vProductIcon is declared as a plain View, not an ImageView, so callers get only View methods
   * from this field.
   */
  @NonNull
  public final android.view.View vProductIcon;
  @Nullable
  protected de.gartania.share.base.data.room.entity.ProductEntity mProductEntity;
  /**
   * A boxed Boolean: null before the first setSelected call, so readers must check for null before
   * treating it as false.
   */
  @Nullable
  protected java.lang.Boolean mSelected;

  /**
   * Seven views are injected positionally and kept in final fields; _localFieldCount passes
   * straight to the superclass.
   */
  protected CaseProductListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvNoPermissionToView, android.widget.TextView tvProductName, android.widget.TextView tvProductSerialNum, android.widget.TextView tvProductType, android.widget.TextView tvRelatedCases, android.view.View vNavigationBarSeparator, android.view.View vProductIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoPermissionToView = tvNoPermissionToView;
    this.tvProductName = tvProductName;
    this.tvProductSerialNum = tvProductSerialNum;
    this.tvProductType = tvProductType;
    this.tvRelatedCases = tvRelatedCases;
    this.vNavigationBarSeparator = vNavigationBarSeparator;
    this.vProductIcon = vProductIcon;
  }

  /**
   * getProductEntity returns only what an implementation writes to mProductEntity.
   */
  public abstract void setProductEntity(@Nullable de.gartania.share.base.data.room.entity.ProductEntity productEntity);

  @Nullable
  public de.gartania.share.base.data.room.entity.ProductEntity getProductEntity() {
    return mProductEntity;
  }

  /**
   * The name matches View.setSelected, but this setter takes a boxed Boolean on the binding, not a
   * primitive on a view, so the two do not overload each other.
   */
  public abstract void setSelected(@Nullable java.lang.Boolean selected);

  @Nullable
  public java.lang.Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static CaseProductListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaseProductListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal produces for case_product_list_item.
    return ViewDataBinding.<CaseProductListItemBinding>inflateInternal(inflater, R.layout.case_product_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CaseProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaseProductListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A detached inflate: no parent, so the root's layout_ attributes are dropped.
    return ViewDataBinding.<CaseProductListItemBinding>inflateInternal(inflater, R.layout.case_product_list_item, null, false, component);
  }

  public static CaseProductListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CaseProductListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view whose layout is case_product_list_item.
    return (CaseProductListItemBinding)bind(component, view, R.layout.case_product_list_item);
  }
}
