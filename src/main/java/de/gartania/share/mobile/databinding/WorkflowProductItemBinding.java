/*
 * Binds one product row, showing the product's description in tv_product_name. Unlike the other
 * bindings, it inflates with the LayoutInflater directly and calls its own constructor, without
 * going through DataBindingUtil. There is no bind(View) method. setProduct writes the text at
 * once.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.base.data.room.entity.ProductEntity;
import de.gartania.share.mobile.BR;
import de.gartania.share.mobile.R;

/** Binding for workflow_product_item: one linked product row showing the product's description. */
public class WorkflowProductItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvProductName;

  @Nullable
  protected ProductEntity mProduct;

  public WorkflowProductItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tvProductName = root.findViewById(R.id.tv_product_name);
    setRootTag(root);
  }

  /**
   * A null product sets null text, so a recycled row does not keep an old description.
   */
  public void setProduct(@Nullable ProductEntity product) {
    this.mProduct = product;
    tvProductName.setText(product != null ? product.getDescription() : null);
  }

  @Nullable
  public ProductEntity getProduct() {
    return mProduct;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.product == variableId) { setProduct((ProductEntity) variable); return true; }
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
  public static WorkflowProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the returned root is the item itself
    // rather than the parent. It is then added by hand, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.workflow_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because DataBindingUtil is bypassed, the constructor's setRootTag is what tags the root with
    // this binding.
    return new WorkflowProductItemBinding(null, root);
  }
}
