/*
 * Binds the calls timeline screen: a floating action button, a tab layout and a ViewPager2 for the
 * timeline pages, plus a timeline view model stored as an untyped variable. The model can be set
 * directly or through setVariable with BR.timelineViewModel. It only lands in a field that the
 * getter returns; no view reads it.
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

/** Binding for fragment_calls_timeline; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentCallsTimelineBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton;
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpTimeline;
  @Nullable
  protected Object mTimelineViewModel;

  /**
   * A local field count of 0 means no observable is registered, so changes inside the timeline
   * view model never reach this binding.
   */
  public FragmentCallsTimelineBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.floatingActionButton = root.findViewById(R.id.floating_action_button);
    this.tabLayout = root.findViewById(R.id.tab_layout);
    this.vpTimeline = root.findViewById(R.id.vp_timeline);
    setRootTag(root);
  }

  /**
   * Untyped, so any object is accepted; callers that need the model back must cast the getter's
   * result.
   */
  public void setTimelineViewModel(@Nullable Object timelineViewModel) {
    this.mTimelineViewModel = timelineViewModel;
  }

  @Nullable
  public Object getTimelineViewModel() {
    return mTimelineViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.timelineViewModel == variableId) { setTimelineViewModel((Object) variable); return true; }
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

  /**
   * DataBindingUtil inflates fragment_calls_timeline and returns the binding created for that
   * layout. The one-argument overload below does the same with no parent and no attaching.
   */
  @NonNull
  public static FragmentCallsTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_calls_timeline, root, attachToRoot);
  }

  @NonNull
  public static FragmentCallsTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_calls_timeline, null, false);
  }

  public static FragmentCallsTimelineBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
