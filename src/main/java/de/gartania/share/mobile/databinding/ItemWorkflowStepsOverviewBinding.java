/*
 * Binds a workflow row in the steps overview. It keeps the execution button and four Object-typed
 * variables. Only setWorkflowEntity touches the views: given a WorkflowEntity, it fills the name
 * and the formatted step count and shows or hides the button. The step entity, step number and
 * view model are stored for callers to read back.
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

/** Binding for item_workflow_steps_overview; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class ItemWorkflowStepsOverviewBinding extends ViewDataBinding {
  /**
   * Its visibility is set only in setWorkflowEntity; until that runs, the button keeps the
   * visibility it has after inflation.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton bExecutionNeg;
  @Nullable
  protected Object mStepEntity;
  @Nullable
  protected Object mStepNumber;
  @Nullable
  protected Object mWorkflowEntity;
  @Nullable
  protected Object mWorkflowViewModel;

  public ItemWorkflowStepsOverviewBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.bExecutionNeg = root.findViewById(R.id.b_execution_neg);
    setRootTag(root);
  }

  /**
   * Stored only; unlike the step row binding, this one writes no step fields to the screen.
   */
  public void setStepEntity(@Nullable Object stepEntity) {
    this.mStepEntity = stepEntity;
  }

  @Nullable
  public Object getStepEntity() {
    return mStepEntity;
  }

  public void setStepNumber(@Nullable Object stepNumber) {
    this.mStepNumber = stepNumber;
  }

  @Nullable
  public Object getStepNumber() {
    return mStepNumber;
  }

  public void setWorkflowEntity(@Nullable Object workflowEntity) {
    this.mWorkflowEntity = workflowEntity;
    // Null or any other type is stored, but the name, count and button stay as they were.
    if (workflowEntity instanceof de.gartania.share.base.data.room.entity.WorkflowEntity) {
      // The button is visible only when getOngoing is non-null and above zero. For example 2 shows
      // it, while 0, a negative count or null hide it with GONE, so it takes no space.
      de.gartania.share.base.data.room.entity.WorkflowEntity workflow = (de.gartania.share.base.data.room.entity.WorkflowEntity) workflowEntity;
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_workflow_name)).setText(workflow.getName());
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_number_of_steps)).setText(workflow.get_formattedNumberOfStepsString());
      // The discard button belongs to a running execution only.
      bExecutionNeg.setVisibility(workflow.getOngoing() != null && workflow.getOngoing() > 0 ? View.VISIBLE : View.GONE);
    }
  }

  @Nullable
  public Object getWorkflowEntity() {
    return mWorkflowEntity;
  }

  public void setWorkflowViewModel(@Nullable Object workflowViewModel) {
    this.mWorkflowViewModel = workflowViewModel;
  }

  @Nullable
  public Object getWorkflowViewModel() {
    return mWorkflowViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Object casts never fail, so each of the four ids is always accepted.
    if (BR.stepEntity == variableId) { setStepEntity((Object) variable); return true; }
    if (BR.stepNumber == variableId) { setStepNumber((Object) variable); return true; }
    if (BR.workflowEntity == variableId) { setWorkflowEntity((Object) variable); return true; }
    if (BR.workflowViewModel == variableId) { setWorkflowViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because setWorkflowEntity writes its views at once.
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
  public static ItemWorkflowStepsOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_workflow_steps_overview, root, attachToRoot);
  }

  @NonNull
  public static ItemWorkflowStepsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.item_workflow_steps_overview, null, false);
  }

  public static ItemWorkflowStepsOverviewBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
