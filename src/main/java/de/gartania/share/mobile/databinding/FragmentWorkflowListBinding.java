/*
 * Binds the fragment_workflow_list layout: the constructor finds the search field, the clear icon
 * and the workflow list by id. The view model setter is the only place that touches views. When it
 * is given a WorkflowViewModel, it links the search field to that model's search word through
 * SearchTextBinding. Every binding lifecycle hook is a no-op, so that link is made only at the
 * moment the view model is set.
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

/** Binding for fragment_workflow_list; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentWorkflowListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchWorkflows;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView workflowList;
  /**
   * Typed Object, so setVariable can store any value; only an instance of WorkflowViewModel
   * triggers the search-field link.
   */
  @Nullable
  protected Object mViewmodel;

  /**
   * Passes 0 local fields, so nothing is observed. The root tag makes DataBindingUtil.bind on this
   * root return this instance.
   */
  public FragmentWorkflowListBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.etSearchWorkflows = root.findViewById(R.id.et_search_workflows);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
    this.workflowList = root.findViewById(R.id.workflow_list);
    setRootTag(root);
  }

  /**
   * The field is written before the type check, so getViewmodel returns the value even when it is
   * null or of another type. Then no new SearchTextBinding call is made for etSearchWorkflows.
   */
  public void setViewmodel(@Nullable Object viewmodel) {
    this.mViewmodel = viewmodel;
    if (viewmodel instanceof de.gartania.share.base.viewmodel.WorkflowViewModel) {
      SearchTextBinding.bind(etSearchWorkflows, ((de.gartania.share.base.viewmodel.WorkflowViewModel) viewmodel).getWorkflowSearchWord());
    }
  }

  @Nullable
  public Object getViewmodel() {
    return mViewmodel;
  }

  /**
   * Returns true only for BR.viewmodel, sending the value through setViewmodel so the search link
   * is made just as with a direct call.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewmodel == variableId) { setViewmodel((Object) variable); return true; }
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
  public static FragmentWorkflowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate returns the binding it associates with this layout id.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_list, root, attachToRoot);
  }

  @NonNull
  public static FragmentWorkflowListBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_list, null, false);
  }

  public static FragmentWorkflowListBinding bind(@NonNull View view) {
    // Returns the binding already tagged on the view, which is the one the constructor registered.
    return DataBindingUtil.bind(view);
  }
}
