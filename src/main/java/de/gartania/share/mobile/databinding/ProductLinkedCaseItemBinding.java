/*
 * Declares the view references for the product_linked_case_item layout and two variables, a case
 * entity and a products view model, leaving both variable setters abstract. A concrete subclass
 * passes the already-found views into the protected constructor and implements the setters. Those
 * setters are the only code that can assign mCaseEntity and mProductsViewModel for the getters to
 * return. The static inflate and bind overloads all lead to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, which is how such a subclass instance is obtained.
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

public abstract class ProductLinkedCaseItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCaseImage;
  @NonNull
  public final android.widget.RelativeLayout llContent;
  @NonNull
  public final android.widget.TextView tvCaseAssignee;
  @NonNull
  public final android.widget.TextView tvCaseId;
  @NonNull
  public final android.widget.TextView tvCaseName;
  @NonNull
  public final android.widget.TextView tvCaseStatus;
  @NonNull
  public final android.widget.TextView tvNoPermissionToView;
  @NonNull
  public final android.view.View vNavigationBarSeparator;
  @Nullable
  protected de.gartania.share.base.data.room.entity.CaseEntity mCaseEntity;
  @Nullable
  protected de.gartania.share.base.viewmodel.ProductsViewModel mProductsViewModel;

  /**
   * Each view comes from the caller rather than a lookup, so every reference is fixed for the
   * binding's life; _localFieldCount tells the base class how many observable fields the subclass
   * tracks.
   */
  protected ProductLinkedCaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCaseImage, android.widget.RelativeLayout llContent, android.widget.TextView tvCaseAssignee, android.widget.TextView tvCaseId, android.widget.TextView tvCaseName, android.widget.TextView tvCaseStatus, android.widget.TextView tvNoPermissionToView, android.view.View vNavigationBarSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCaseImage = ivCaseImage;
    this.llContent = llContent;
    this.tvCaseAssignee = tvCaseAssignee;
    this.tvCaseId = tvCaseId;
    this.tvCaseName = tvCaseName;
    this.tvCaseStatus = tvCaseStatus;
    this.tvNoPermissionToView = tvNoPermissionToView;
    this.vNavigationBarSeparator = vNavigationBarSeparator;
  }

  /**
   * Abstract, so the subclass decides how the case updates the views; it must also store the value
   * in mCaseEntity for getCaseEntity to see it.
   */
  public abstract void setCaseEntity(@Nullable de.gartania.share.base.data.room.entity.CaseEntity caseEntity);

  @Nullable
  public de.gartania.share.base.data.room.entity.CaseEntity getCaseEntity() {
    return mCaseEntity;
  }

  public abstract void setProductsViewModel(@Nullable de.gartania.share.base.viewmodel.ProductsViewModel productsViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.ProductsViewModel getProductsViewModel() {
    return mProductsViewModel;
  }

  /**
   * Uses the library's default binding component, so it behaves like the deprecated four-argument
   * overload called with that component.
   */
  @NonNull
  public static ProductLinkedCaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductLinkedCaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductLinkedCaseItemBinding>inflateInternal(inflater, R.layout.product_linked_case_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProductLinkedCaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductLinkedCaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProductLinkedCaseItemBinding>inflateInternal(inflater, R.layout.product_linked_case_item, null, false, component);
  }

  public static ProductLinkedCaseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductLinkedCaseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the concrete binding for this layout id, and the cast narrows its
    // base-type result to this class.
    return (ProductLinkedCaseItemBinding)bind(component, view, R.layout.product_linked_case_item);
  }
}
