/*
 * Holds the views of the workflow products layout and one untyped view model variable. The
 * constructor looks up four views by id in the inflated root and tags the root with this binding.
 * The static inflate and bind methods let DataBindingUtil build the binding. Setting the view
 * model stores it, either directly or through setVariable with BR.viewmodel, and for a
 * WorkflowViewModel it passes the search field and that model's linked product search word to
 * SearchTextBinding.bind. No fields are observed and executeBindings is empty, so nothing else is
 * updated after that call.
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

/** Binding for workflow_products_fragment; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class WorkflowProductsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchProduct;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @NonNull
  public final android.widget.LinearLayout llBtnContainer;
  @NonNull
  public final android.view.View textView4;
  @Nullable
  protected Object mViewmodel;

  public WorkflowProductsFragmentBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // The 0 is the number of observable local fields, which matches onFieldChange always answering
    // false.
    super(bindingComponent, root, 0);
    this.etSearchProduct = root.findViewById(R.id.et_search_product);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
    this.llBtnContainer = root.findViewById(R.id.ll_btn_container);
    this.textView4 = root.findViewById(R.id.text_view4);
    // setRootTag stores this binding on the root view, so DataBindingUtil.bind on that view can
    // hand back this binding.
    setRootTag(root);
  }

  public void setViewmodel(@Nullable Object viewmodel) {
    this.mViewmodel = viewmodel;
    // Null or any other type is only stored; SearchTextBinding.bind is then not called for it.
    if (viewmodel instanceof de.gartania.share.base.viewmodel.WorkflowViewModel) {
      SearchTextBinding.bind(etSearchProduct, ((de.gartania.share.base.viewmodel.WorkflowViewModel) viewmodel).getLinkedProductSearchWord());
    }
  }

  @Nullable
  public Object getViewmodel() {
    return mViewmodel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.viewmodel is accepted; any other id returns false, which tells the caller this
    // layout has no such variable.
    if (BR.viewmodel == variableId) { setViewmodel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty, and hasPendingBindings always answers false, so executePendingBindings has no work
   * here.
   */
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
  public static WorkflowProductsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.workflow_products_fragment, root, attachToRoot);
  }

  @NonNull
  public static WorkflowProductsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.workflow_products_fragment, null, false);
  }

  public static WorkflowProductsFragmentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
