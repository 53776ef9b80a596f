/*
 * Binds one workflow row. setWorkflow writes the workflow's name into tv_workflow_name when it is
 * given a WorkflowEntity. The workflow view model is only stored. The text view is looked up from
 * the root on each write, and no binding is ever deferred.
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

/** Binding for workflow_list_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class WorkflowListItemBinding extends ViewDataBinding {
  @Nullable
  protected Object mWorkflow;
  @Nullable
  protected Object mWorkflowViewModel;

  /**
   * The class holds no view fields. setRootTag ties the binding to the root so DataBindingUtil can
   * find it again.
   */
  public WorkflowListItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  public void setWorkflow(@Nullable Object workflow) {
    this.mWorkflow = workflow;
    // Null and other types are stored without clearing the name. A recycled row therefore shows
    // the old name until a WorkflowEntity arrives.
    if (workflow instanceof de.gartania.share.base.data.room.entity.WorkflowEntity) {
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_workflow_name)).setText(((de.gartania.share.base.data.room.entity.WorkflowEntity) workflow).getName());
    }
  }

  @Nullable
  public Object getWorkflow() {
    return mWorkflow;
  }

  public void setWorkflowViewModel(@Nullable Object workflowViewModel) {
    this.mWorkflowViewModel = workflowViewModel;
  }

  @Nullable
  public Object getWorkflowViewModel() {
    return mWorkflowViewModel;
  }

  /**
   * Accepts workflow and workflowViewModel and returns false for any other id. The values are
   * plain Object, so no cast fails.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.workflow == variableId) { setWorkflow((Object) variable); return true; }
    if (BR.workflowViewModel == variableId) { setWorkflowViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because setWorkflow writes the name itself.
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

  /**
   * DataBindingUtil inflates workflow_list_item and returns this binding for it.
   */
  @NonNull
  public static WorkflowListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.workflow_list_item, root, attachToRoot);
  }

  @NonNull
  public static WorkflowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.workflow_list_item, null, false);
  }

  public static WorkflowListItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
