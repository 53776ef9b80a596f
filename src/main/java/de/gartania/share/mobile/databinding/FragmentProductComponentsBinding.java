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
  public final android.view.View viewComponentOverview;
  @NonNull
  public final android.view.View viewComponents;
  @NonNull
  public final android.view.View viewSubcomponentOverview;

  public FragmentProductComponentsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.viewComponentOverview = root.findViewById(R.id.view_component_overview);
    this.viewComponents = root.findViewById(R.id.view_components);
    this.viewSubcomponentOverview = root.findViewById(R.id.view_subcomponent_overview);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
