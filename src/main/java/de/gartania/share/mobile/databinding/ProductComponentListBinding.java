/*
 * Wraps the product_component_list layout, whose only referenced view is the RecyclerView list; it
 * is looked up by id when the binding is built, and the root is then tagged. The binding accepts
 * no variables, so setVariable rejects every id and all rebinding hooks are no-ops. Callers
 * configure the list's adapter and layout manager through the list field themselves.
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

/** Binding for product_component_list; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class ProductComponentListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  public ProductComponentListBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.list = root.findViewById(R.id.list);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false, so setting any variable through this binding is reported as not handled.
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
  public static ProductComponentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.product_component_list, root, attachToRoot);
  }

  @NonNull
  public static ProductComponentListBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.product_component_list, null, false);
  }

  /**
   * Returns a binding already tagged on the view before building a new one.
   */
  public static ProductComponentListBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
