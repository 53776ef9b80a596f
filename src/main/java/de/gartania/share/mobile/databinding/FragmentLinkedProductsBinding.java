/*
 * Data binding for the linked products page with no layout variables: it exposes the search bar,
 * its clear icon and the product list for callers to wire up. Every hook of the binding machinery
 * is a stub, so it behaves like a plain view holder created through DataBindingUtil.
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

/** Binding for fragment_linked_products; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentLinkedProductsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchbar;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView lvLinkedProducts;

  public FragmentLinkedProductsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.etSearchbar = root.findViewById(R.id.et_searchbar);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
    this.lvLinkedProducts = root.findViewById(R.id.lv_linked_products);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false, because the layout declares no variables and so every id is unknown.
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
  public static FragmentLinkedProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate creates the layout's binding and attaches the root to root only when
    // attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_linked_products, root, attachToRoot);
  }

  @NonNull
  public static FragmentLinkedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_linked_products, null, false);
  }

  public static FragmentLinkedProductsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
