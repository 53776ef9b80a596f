/*
 * Inflates fragment_past_calls_timeline and exposes its one list view, the past calls timeline,
 * next to the root view. Callers use inflate to create the view or bind to wrap a view that
 * already exists. Both paths end in the private constructor, which does the id lookup once.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class FragmentPastCallsTimelineBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvPastCallsTimeline;

  private FragmentPastCallsTimelineBinding(@NonNull View root) {
    this.rootView = root;
    // Resolved once here; if bind gets a view without this id, the field stays null.
    this.rvPastCallsTimeline = root.findViewById(R.id.rv_past_calls_timeline);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPastCallsTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastCallsTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the parent, if requested, is joined by the addView below.
    View root = inflater.inflate(R.layout.fragment_past_calls_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastCallsTimelineBinding bind(@NonNull View rootView) {
    return new FragmentPastCallsTimelineBinding(rootView);
  }
}
