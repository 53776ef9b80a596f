/*
 * View binding for the future calls timeline layout: it inflates the layout, looks up its one
 * recycler view and hands back the root. Both inflate overloads end in bind, so every instance is
 * built the same way.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class FragmentFutureCallsTimelineBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvFutureCallsTimeline;

  private FragmentFutureCallsTimelineBinding(@NonNull View root) {
    this.rootView = root;
    this.rvFutureCallsTimeline = root.findViewById(R.id.rv_future_calls_timeline);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureCallsTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureCallsTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params from parent.
    // Attaching is then done by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_future_calls_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureCallsTimelineBinding bind(@NonNull View rootView) {
    return new FragmentFutureCallsTimelineBinding(rootView);
  }
}
