/*
 * Declares view references for a product row of the product_list_item layout: name, serial number,
 * type, related cases and two plain views. It also declares three variables: the product entity
 * and two nullable Boolean flags for drop-down state and selection. The setters are abstract, so a
 * concrete subclass implements them and is the only code that assigns the protected fields the
 * getters return. That subclass receives all views through the protected constructor. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with this layout
 * id.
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

public abstract class ProductListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvProductName;
  @NonNull
  public final android.widget.TextView tvProductSerialNum;
  @NonNull
  public final android.widget.TextView tvProductType;
  @NonNull
  public final android.widget.TextView tvRelatedCases;
  @NonNull
  public final android.view.View vCollapseText;
  @NonNull
  public final android.view.View vNavigationBarSeparator;
  @Nullable
  protected de.gartania.share.base.data.room.entity.ProductEntity mProductEntity;
  /**
   * A boxed Boolean, so null (not yet set) stays distinct from false; code reading getDropDownOpen
   * must handle null before unboxing.
   */
  @Nullable
  protected java.lang.Boolean mDropDownOpen;
  @Nullable
  protected java.lang.Boolean mSelected;

  /**
   * The caller supplies the views in parameter order rather than this constructor finding them by
   * id, and they are fixed once assigned.
   */
  protected ProductListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvProductName, android.widget.TextView tvProductSerialNum, android.widget.TextView tvProductType, android.widget.TextView tvRelatedCases, android.view.View vCollapseText, android.view.View vNavigationBarSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvProductName = tvProductName;
    this.tvProductSerialNum = tvProductSerialNum;
    this.tvProductType = tvProductType;
    this.tvRelatedCases = tvRelatedCases;
    this.vCollapseText = vCollapseText;
    this.vNavigationBarSeparator = vNavigationBarSeparator;
  }

  public abstract void setProductEntity(@Nullable de.gartania.share.base.data.room.entity.ProductEntity productEntity);

  @Nullable
  public de.gartania.share.base.data.room.entity.ProductEntity getProductEntity() {
    return mProductEntity;
  }

  /**
   * Abstract; a subclass setter must store the flag in mDropDownOpen for getDropDownOpen to report
   * it.
   */
  public abstract void setDropDownOpen(@Nullable java.lang.Boolean dropDownOpen);

  @Nullable
  public java.lang.Boolean getDropDownOpen() {
    return mDropDownOpen;
  }

  public abstract void setSelected(@Nullable java.lang.Boolean selected);

  @Nullable
  public java.lang.Boolean getSelected() {
    return mSelected;
  }

  /**
   * Shortcut for the deprecated component overload, passing the library's default binding
   * component.
   */
  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductListItemBinding>inflateInternal(inflater, R.layout.product_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProductListItemBinding>inflateInternal(inflater, R.layout.product_list_item, null, false, component);
  }

  public static ProductListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the concrete binding for this layout id, and the cast narrows it to this
    // type.
    return (ProductListItemBinding)bind(component, view, R.layout.product_list_item);
  }
}
