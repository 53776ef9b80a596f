/*
 * Declares the binding type for the fragment_workflow_report layout. It holds the report screen's
 * views as final fields plus four variables: a details flag, the workflow view model, a report
 * entity and a workflow entity. The class is abstract, so its setters are left to a subclass, and
 * the getters only read the protected fields. The static inflate and bind methods pass the layout
 * id to ViewDataBinding, which creates the concrete instance and returns it cast to this type.
 * Callers therefore depend only on this API.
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

public abstract class FragmentWorkflowReportBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clReportDetails;
  @NonNull
  public final androidx.constraintlayout.helper.widget.Flow flowView;
  @NonNull
  public final android.widget.ImageView ivWorkflowThumbnail;
  @NonNull
  public final android.widget.LinearLayout linearLayout;
  @NonNull
  public final android.widget.LinearLayout llBottom;
  @NonNull
  public final android.widget.LinearLayout llShareReport;
  @NonNull
  public final android.widget.LinearLayout llTop;
  @NonNull
  public final android.widget.LinearLayout llViewReport;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView lvWorkflowReports;
  @NonNull
  public final android.widget.TextView tvCreatedOn;
  @NonNull
  public final android.widget.TextView tvReportBy;
  @NonNull
  public final android.widget.TextView tvReportByLable;
  @NonNull
  public final android.widget.TextView tvVersion;
  @NonNull
  public final android.widget.TextView tvVersionLable;
  @NonNull
  public final android.widget.TextView tvWorkflowName;
  /**
   * Backing fields for the four variables. All start as null, so each getter returns null until
   * something assigns its field.
   */
  @Nullable
  protected Boolean mShowDetails;
  @Nullable
  protected de.gartania.share.base.viewmodel.WorkflowViewModel mWorkflowViewModel;
  @Nullable
  protected de.gartania.share.base.data.room.entity.WorkflowReportEntity mReport;
  @Nullable
  protected de.gartania.share.base.data.room.entity.WorkflowEntity mWorkflow;

  /**
   * Receives every view already resolved and stores it once, so the view fields never change
   * afterwards. _localFieldCount is passed on to ViewDataBinding as the number of observable
   * fields it will track.
   */
  protected FragmentWorkflowReportBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clReportDetails, androidx.constraintlayout.helper.widget.Flow flowView, android.widget.ImageView ivWorkflowThumbnail, android.widget.LinearLayout linearLayout, android.widget.LinearLayout llBottom, android.widget.LinearLayout llShareReport, android.widget.LinearLayout llTop, android.widget.LinearLayout llViewReport, de.gartania.share.mobile.listviews.ShareRecyclerView lvWorkflowReports, android.widget.TextView tvCreatedOn, android.widget.TextView tvReportBy, android.widget.TextView tvReportByLable, android.widget.TextView tvVersion, android.widget.TextView tvVersionLable, android.widget.TextView tvWorkflowName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clReportDetails = clReportDetails;
    this.flowView = flowView;
    this.ivWorkflowThumbnail = ivWorkflowThumbnail;
    this.linearLayout = linearLayout;
    this.llBottom = llBottom;
    this.llShareReport = llShareReport;
    this.llTop = llTop;
    this.llViewReport = llViewReport;
    this.lvWorkflowReports = lvWorkflowReports;
    this.tvCreatedOn = tvCreatedOn;
    this.tvReportBy = tvReportBy;
    this.tvReportByLable = tvReportByLable;
    this.tvVersion = tvVersion;
    this.tvVersionLable = tvVersionLable;
    this.tvWorkflowName = tvWorkflowName;
  }

  /**
   * Abstract, so the effect of the flag on the details views is decided by the subclass.
   * getShowDetails only reads mShowDetails.
   */
  public abstract void setShowDetails(@Nullable Boolean showDetails);

  @Nullable
  public Boolean getShowDetails() {
    return mShowDetails;
  }

  public abstract void setWorkflowViewModel(@Nullable de.gartania.share.base.viewmodel.WorkflowViewModel workflowViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.WorkflowViewModel getWorkflowViewModel() {
    return mWorkflowViewModel;
  }

  public abstract void setReport(@Nullable de.gartania.share.base.data.room.entity.WorkflowReportEntity report);

  @Nullable
  public de.gartania.share.base.data.room.entity.WorkflowReportEntity getReport() {
    return mReport;
  }

  public abstract void setWorkflow(@Nullable de.gartania.share.base.data.room.entity.WorkflowEntity workflow);

  @Nullable
  public de.gartania.share.base.data.room.entity.WorkflowEntity getWorkflow() {
    return mWorkflow;
  }

  @NonNull
  public static FragmentWorkflowReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, then takes the same path as the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkflowReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it. With attachToRoot false,
    // root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<FragmentWorkflowReportBinding>inflateInternal(inflater, R.layout.fragment_workflow_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkflowReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkflowReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container until someone
    // adds it.
    return ViewDataBinding.<FragmentWorkflowReportBinding>inflateInternal(inflater, R.layout.fragment_workflow_report, null, false, component);
  }

  public static FragmentWorkflowReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkflowReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_workflow_report, because the binding is
    // chosen by that layout id.
    return (FragmentWorkflowReportBinding)bind(component, view, R.layout.fragment_workflow_report);
  }
}
