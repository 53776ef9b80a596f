/*
 * Exposes the product overview list and the upload button from fragment_product_overview. Once the
 * products view model is set, the button opens that view model's file picker dialog. The view
 * model arrives through setProductsViewModel or setVariable with BR.productsViewModel, and the
 * list is left for the fragment to fill.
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

/** Binding for fragment_product_overview; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentProductOverviewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton;

  /**
   * Stored for the getter; the click listener uses the argument passed to the setter, not this
   * field.
   */
  @Nullable
  protected Object mProductsViewModel;

  public FragmentProductOverviewBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Plain RecyclerView here, where other lists in this package use ShareRecyclerView.
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.floatingActionButton = root.findViewById(R.id.floating_action_button);
    setRootTag(root);
  }

  /**
   * Every call replaces the button's listener with one bound to the new value. The cast runs on
   * each click, so the value must be a ProductsViewModel by the time the button is tapped.
   */
  public void setProductsViewModel(@Nullable Object productsViewModel) {
    this.mProductsViewModel = productsViewModel;
    // the upload button opens the file picker dialog of the product's documents
    floatingActionButton.setOnClickListener(v -> ((de.gartania.share.base.viewmodel.ProductsViewModel) productsViewModel).showFilePickerAlertDialog());
  }

  @Nullable
  public Object getProductsViewModel() {
    return mProductsViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.productsViewModel reaches the setter, and with it the listener; other ids return
    // false.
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
  public static FragmentProductOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_product_overview, root, attachToRoot);
  }

  @NonNull
  public static FragmentProductOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_product_overview, null, false);
  }

  public static FragmentProductOverviewBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
