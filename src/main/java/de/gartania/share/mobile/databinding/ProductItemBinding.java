/*
 * Binds one product row of the product_item layout, with two variables typed as Object: the
 * product entity and a products view model. Setting the entity updates the row's name text at once
 * when the value is a ProductEntity; the view model is only stored. No view fields are kept, so
 * the constructor only tags the root. setVariable maps BR.productEntity and BR.productsViewModel
 * onto the two setters.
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

/** Binding for product_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class ProductItemBinding extends ViewDataBinding {
  @Nullable
  protected Object mProductEntity;
  @Nullable
  protected Object mProductsViewModel;

  public ProductItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  public void setProductEntity(@Nullable Object productEntity) {
    this.mProductEntity = productEntity;
    // The instanceof test lets any object be stored without a cast failure; null or a value of
    // another type is kept in mProductEntity but leaves the previous text unchanged.
    if (productEntity instanceof de.gartania.share.base.data.room.entity.ProductEntity) {
      // The name line joins description and serial number: a description Pump with serial 4711
      // reads "Pump (4711)", and a null description or serial prints as null through string
      // concatenation.
      de.gartania.share.base.data.room.entity.ProductEntity p = (de.gartania.share.base.data.room.entity.ProductEntity) productEntity;
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_product_name)).setText(p.getDescription() + " (" + p.getSerialNum() + ")");
    }
  }

  @Nullable
  public Object getProductEntity() {
    return mProductEntity;
  }

  public void setProductsViewModel(@Nullable Object productsViewModel) {
    this.mProductsViewModel = productsViewModel;
  }

  @Nullable
  public Object getProductsViewModel() {
    return mProductsViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.productEntity == variableId) { setProductEntity((Object) variable); return true; }
    if (BR.productsViewModel == variableId) { setProductsViewModel((Object) variable); return true; }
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
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.product_item, root, attachToRoot);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.product_item, null, false);
  }

  public static ProductItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
