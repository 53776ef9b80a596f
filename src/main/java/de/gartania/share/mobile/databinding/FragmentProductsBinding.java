/*
 * Exposes the product search field, the clear icon and the product list from fragment_products,
 * and ties the search field to the products search word of the view model. The view model uses the
 * singular name productViewModel and is passed through setProductViewModel or setVariable with
 * BR.productViewModel. Setting it stores it and binds the text straight away.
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

/** Binding for fragment_products; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentProductsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchProducts;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView productList;
  /**
   * Accepts any value; only a ProductsViewModel leads to a text binding.
   */
  @Nullable
  protected Object mProductViewModel;

  public FragmentProductsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.etSearchProducts = root.findViewById(R.id.et_search_products);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
    this.productList = root.findViewById(R.id.product_list);
    setRootTag(root);
  }

  public void setProductViewModel(@Nullable Object productViewModel) {
    this.mProductViewModel = productViewModel;
    // Null or a value of another type is stored without touching the search field.
    if (productViewModel instanceof de.gartania.share.base.viewmodel.ProductsViewModel) {
      // This binds getProductsSearchWord, the product list's own search word, not the workflows or
      // participant word bound elsewhere.
      SearchTextBinding.bind(etSearchProducts, ((de.gartania.share.base.viewmodel.ProductsViewModel) productViewModel).getProductsSearchWord());
    }
  }

  @Nullable
  public Object getProductViewModel() {
    return mProductViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // A value under BR.productsViewModel is turned down and returns false, because this layout
    // uses the singular variable name.
    if (BR.productViewModel == variableId) { setProductViewModel((Object) variable); return true; }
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
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_products, root, attachToRoot);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_products, null, false);
  }

  public static FragmentProductsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
