/*
 * Plain view binding, without data binding variables, for the select_from_case_participants_dialog
 * layout. inflate loads the layout, optionally adds it to the parent, and hands the root to bind.
 * bind looks up the recycler view, the assignee and title text views and the remove-participant
 * view by id once, and keeps the references.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class SelectFromCaseParticipantsDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvAddParticipants;
  @NonNull
  public final android.widget.TextView tvAssignee;
  @NonNull
  public final android.view.View vRemoveParticipant;
  @NonNull
  public final android.widget.TextView tvTitle;

  private SelectFromCaseParticipantsDialogBinding(@NonNull View root) {
    this.rootView = root;
    // findViewById returns null when an id is absent from the inflated layout, whatever the
    // NonNull annotations say.
    this.rvAddParticipants = root.findViewById(R.id.rv_add_participants);
    this.tvAssignee = root.findViewById(R.id.tv_assignee);
    this.vRemoveParticipant = root.findViewById(R.id.v_remove_participant);
    this.tvTitle = root.findViewById(R.id.tv_title);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFromCaseParticipantsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFromCaseParticipantsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.select_from_case_participants_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFromCaseParticipantsDialogBinding bind(@NonNull View rootView) {
    return new SelectFromCaseParticipantsDialogBinding(rootView);
  }
}
