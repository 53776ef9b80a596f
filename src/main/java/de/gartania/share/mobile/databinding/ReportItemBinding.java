/*
 * Binds one report row of the report_item layout: an image, completion and reporter text views,
 * and a separator view, plus a WorkflowReportEntity variable. The static inflate and bind methods
 * build it through the data binding base class for R.layout.report_item. When no component is
 * passed they fall back to DataBindingUtil.getDefaultComponent(). The report goes in through the
 * abstract setReport, implemented by the concrete object those calls return, and getReport returns
 * the protected field.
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

public abstract class ReportItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivReport;
  @NonNull
  public final android.widget.TextView tvCompletedOn;
  @NonNull
  public final android.widget.TextView tvReporter;
  @NonNull
  public final android.view.View vNavigationBarSeparator;
  @Nullable
  protected de.gartania.share.base.data.room.entity.WorkflowReportEntity mReport;

  protected ReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivReport, android.widget.TextView tvCompletedOn, android.widget.TextView tvReporter, android.view.View vNavigationBarSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReport = ivReport;
    this.tvCompletedOn = tvCompletedOn;
    this.tvReporter = tvReporter;
    this.vNavigationBarSeparator = vNavigationBarSeparator;
  }

  /**
   * Abstract: the concrete binding decides how the entity's data reaches the four views.
   */
  public abstract void setReport(@Nullable de.gartania.share.base.data.room.entity.WorkflowReportEntity report);

  @Nullable
  public de.gartania.share.base.data.room.entity.WorkflowReportEntity getReport() {
    return mReport;
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportItemBinding>inflateInternal(inflater, R.layout.report_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row's root gets no layout parameters from a container until
    // it is added to one.
    return ViewDataBinding.<ReportItemBinding>inflateInternal(inflater, R.layout.report_item, null, false, component);
  }

  public static ReportItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReportItemBinding)bind(component, view, R.layout.report_item);
  }
}
