/*
 * Holds the views of the create-case participants screen as a plain view binding, with no data
 * binding and no rebinding. The constructor is private, so static inflate or bind are the only
 * ways to get one. Both look up the four views by id once, and the participant view model is only
 * stored so callers can read it back.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class FragmentCreateCaseParticipantsBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final android.widget.EditText etAddParticipants;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @NonNull
  public final android.widget.LinearLayout llAddParticipants;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvAddParticipants;

  private FragmentCreateCaseParticipantsBinding(@NonNull View root) {
    this.rootView = root;
    this.etAddParticipants = root.findViewById(R.id.et_add_participants);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
    this.llAddParticipants = root.findViewById(R.id.ll_add_participants);
    this.rvAddParticipants = root.findViewById(R.id.rv_add_participants);
  }

  @Nullable
  protected Object mParticipantViewModel;

  public void setParticipantViewModel(@Nullable Object participantViewModel) {
    // Only stored; no view reads it.
    this.mParticipantViewModel = participantViewModel;
  }

  @Nullable
  public Object getParticipantViewModel() {
    return mParticipantViewModel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCaseParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCaseParticipantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards. The returned binding's root
    // is therefore always the inflated view, never the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_case_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCaseParticipantsBinding bind(@NonNull View rootView) {
    // Wraps an already inflated view of this layout.
    return new FragmentCreateCaseParticipantsBinding(rootView);
  }
}
