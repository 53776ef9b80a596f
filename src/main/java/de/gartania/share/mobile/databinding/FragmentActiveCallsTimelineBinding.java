/*
 * Abstract base for the active-calls timeline binding: a card that wraps a ShareRecyclerView, plus
 * a CallsTimelineViewModel variable whose setter a subclass implements. Views arrive already
 * resolved through the protected constructor, and the getter only returns the protected field.
 * Each static factory reaches inflateInternal or bind with the fragment_active_calls_timeline
 * layout id. The forms with and without a component differ only in whether the default component
 * is filled in.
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

public abstract class FragmentActiveCallsTimelineBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cvActiveCallsTimeline;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvActiveCallsTimeline;
  @Nullable
  protected de.gartania.share.base.viewmodel.CallsTimelineViewModel mTimelineViewModel;

  /**
   * No lookups happen here: the caller passes both views, and _localFieldCount tells the base
   * class how many observables to track.
   */
  protected FragmentActiveCallsTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cvActiveCallsTimeline, de.gartania.share.mobile.listviews.ShareRecyclerView rvActiveCallsTimeline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvActiveCallsTimeline = cvActiveCallsTimeline;
    this.rvActiveCallsTimeline = rvActiveCallsTimeline;
  }

  /**
   * Abstract: writing mTimelineViewModel is up to the implementation, and getTimelineViewModel
   * returns null until it does.
   */
  public abstract void setTimelineViewModel(@Nullable de.gartania.share.base.viewmodel.CallsTimelineViewModel timelineViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.CallsTimelineViewModel getTimelineViewModel() {
    return mTimelineViewModel;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated layout is added to root at once. The
   * returned binding still refers to the fragment layout's own views.
   */
  @NonNull
  public static FragmentActiveCallsTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveCallsTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveCallsTimelineBinding>inflateInternal(inflater, R.layout.fragment_active_calls_timeline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActiveCallsTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveCallsTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveCallsTimelineBinding>inflateInternal(inflater, R.layout.fragment_active_calls_timeline, null, false, component);
  }

  /**
   * Binds a view inflated elsewhere from this layout, again with the default component.
   */
  public static FragmentActiveCallsTimelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActiveCallsTimelineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentActiveCallsTimelineBinding)bind(component, view, R.layout.fragment_active_calls_timeline);
  }
}
