/*
 * Binds the fragment_workflow_option_feedback layout: the constructor resolves a LinearLayout
 * container and a WebView by id and keeps one untyped workflow variable. The setter only stores
 * that variable, so no content reaches the WebView through this binding. setVariable sends
 * BR.workflow to the setter, and every binding lifecycle hook is a no-op.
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

/** Binding for fragment_workflow_option_feedback; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentWorkflowOptionFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llContainer;
  @NonNull
  public final android.webkit.WebView reDescription;
  /**
   * Stored as Object with no type check; only getWorkflow reads it back.
   */
  @Nullable
  protected Object mWorkflow;

  /**
   * Passes 0 local fields, so nothing is observed. setRootTag makes DataBindingUtil.bind on this
   * root return this instance.
   */
  public FragmentWorkflowOptionFeedbackBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.llContainer = root.findViewById(R.id.ll_container);
    this.reDescription = root.findViewById(R.id.re_description);
    setRootTag(root);
  }

  /**
   * Only stores the value; reDescription and llContainer are left unchanged.
   */
  public void setWorkflow(@Nullable Object workflow) {
    this.mWorkflow = workflow;
  }

  @Nullable
  public Object getWorkflow() {
    return mWorkflow;
  }

  /**
   * Returns true only for BR.workflow; any other id is reported as not handled.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.workflow == variableId) { setWorkflow((Object) variable); return true; }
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
  public static FragmentWorkflowOptionFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate returns the binding it associates with this layout id.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_option_feedback, root, attachToRoot);
  }

  @NonNull
  public static FragmentWorkflowOptionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_option_feedback, null, false);
  }

  public static FragmentWorkflowOptionFeedbackBinding bind(@NonNull View view) {
    // Returns the binding already tagged on the view, which is the one the constructor registered.
    return DataBindingUtil.bind(view);
  }
}
