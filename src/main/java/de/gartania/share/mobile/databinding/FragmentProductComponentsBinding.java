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

/** Binding for fragment_product_components; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentProductComponentsBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.databinding.ProductComponentListBinding viewComponentOverview;
  @NonNull
  public final de.gartania.share.mobile.databinding.ProductComponentListBinding viewComponents;
  @NonNull
  public final de.gartania.share.mobile.databinding.ProductComponentListBinding viewSubcomponentOverview;

  @Nullable
  protected Object mProductsViewModel;

  public FragmentProductComponentsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.viewComponentOverview = new de.gartania.share.mobile.databinding.ProductComponentListBinding(bindingComponent, root.findViewById(R.id.view_component_overview));
    this.viewComponents = new de.gartania.share.mobile.databinding.ProductComponentListBinding(bindingComponent, root.findViewById(R.id.view_components));
    this.viewSubcomponentOverview = new de.gartania.share.mobile.databinding.ProductComponentListBinding(bindingComponent, root.findViewById(R.id.view_subcomponent_overview));
    setRootTag(root);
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
  public static FragmentProductComponentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_product_components, root, attachToRoot);
  }

  @NonNull
  public static FragmentProductComponentsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_product_components, null, false);
  }

  public static FragmentProductComponentsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
