/*
 * A plain view binding for fragment_case_participant: it inflates the layout itself, looks up the
 * add button and the participant list, and keeps the root for getRoot. Unlike the data bindings
 * around it, it has no variables and does not use DataBindingUtil.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class FragmentCaseParticipantBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvParticipants;

  /**
   * Private, so instances come only from bind, which every inflate path ends in.
   */
  private FragmentCaseParticipantBinding(@NonNull View root) {
    this.rootView = root;
    this.floatingActionButton = root.findViewById(R.id.floating_action_button);
    this.rvParticipants = root.findViewById(R.id.rv_participants);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaseParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaseParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but with a parent lets the parent supply the layout
    // params. The view is attached by addView only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_case_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaseParticipantBinding bind(@NonNull View rootView) {
    return new FragmentCaseParticipantBinding(rootView);
  }
}
