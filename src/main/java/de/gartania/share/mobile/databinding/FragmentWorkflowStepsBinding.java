/*
 * Declares the binding type for the fragment_workflow_steps layout, which holds one list view for
 * the workflow steps and one WorkflowViewModel variable. The class is abstract: setViewmodel is
 * left to a subclass, while getViewmodel reads the protected field. inflate and bind pass the
 * layout id to ViewDataBinding together with a binding component, and the result is cast to this
 * type.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.R;

public abstract class FragmentWorkflowStepsBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView workflowStepList;
  @Nullable
  protected de.gartania.share.base.viewmodel.WorkflowViewModel mViewmodel;

  /**
   * The list view arrives already resolved and is kept as a final field. _localFieldCount tells
   * ViewDataBinding how many observable fields to watch.
   */
  protected FragmentWorkflowStepsBinding(Object _bindingComponent, View _root, int _localFieldCount, de.gartania.share.mobile.listviews.ShareRecyclerView workflowStepList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.workflowStepList = workflowStepList;
  }

  public abstract void setViewmodel(@Nullable de.gartania.share.base.viewmodel.WorkflowViewModel viewmodel);

  @Nullable
  public de.gartania.share.base.viewmodel.WorkflowViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentWorkflowStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path as the deprecated overload, with DataBindingUtil's default component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkflowStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkflowStepsBinding>inflateInternal(inflater, R.layout.fragment_workflow_steps, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkflowStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkflowStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkflowStepsBinding>inflateInternal(inflater, R.layout.fragment_workflow_steps, null, false, component);
  }

  public static FragmentWorkflowStepsBinding bind(@NonNull View view) {
    // Uses the default component. The view must come from fragment_workflow_steps for the cast in
    // the overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkflowStepsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWorkflowStepsBinding)bind(component, view, R.layout.fragment_workflow_steps);
  }
}
