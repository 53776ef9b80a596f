/*
 * Exposes the feedback input and the description WebView of the fragment_workflow_text_feedback
 * layout. It also stores two untyped variables, the workflow and its view model. Both views are
 * found once by id in the constructor. The setters only keep the object, so nothing on screen
 * follows the variables, and text typed into etFeedback must be read from the view itself.
 * setVariable maps the two variable ids to these setters and returns false for any other id.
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

/** Binding for fragment_workflow_text_feedback; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentWorkflowTextFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etFeedback;
  @NonNull
  public final android.webkit.WebView reDescription;
  @Nullable
  protected Object mWorkflow;
  @Nullable
  protected Object mWorkflowViewModel;

  public FragmentWorkflowTextFeedbackBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.etFeedback = root.findViewById(R.id.et_feedback);
    this.reDescription = root.findViewById(R.id.re_description);
    setRootTag(root);
  }

  /**
   * Accepts any object without a type check. The value is only handed back by getWorkflow.
   */
  public void setWorkflow(@Nullable Object workflow) {
    this.mWorkflow = workflow;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.workflow == variableId) { setWorkflow((Object) variable); return true; }
    if (BR.workflowViewModel == variableId) { setWorkflowViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the constructor passes a count of zero), so there is
    // nothing to react to here.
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
  public static FragmentWorkflowTextFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_text_feedback, root, attachToRoot);
  }

  @NonNull
  public static FragmentWorkflowTextFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_text_feedback, null, false);
  }

  public static FragmentWorkflowTextFeedbackBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
