package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class FragmentCreateCallBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final android.widget.EditText etCallName;
  @NonNull
  public final android.widget.ImageButton ibAddContact;
  @NonNull
  public final android.widget.ImageButton ibAddGuest;
  @NonNull
  public final android.widget.ImageButton ibCallEndTime;
  @NonNull
  public final android.widget.ImageButton ibCallStartTime;
  @NonNull
  public final android.widget.ImageButton ibSubmit;
  @NonNull
  public final android.widget.LinearLayout llCreateCall;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvParticipants;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilCallName;
  @NonNull
  public final android.widget.TextView tvMaxParticipants;
  @NonNull
  public final android.widget.TextView tvTooManyParticipants;

  private FragmentCreateCallBinding(@NonNull View root) {
    this.rootView = root;
    this.etCallName = root.findViewById(R.id.et_call_name);
    this.ibAddContact = root.findViewById(R.id.ib_add_contact);
    this.ibAddGuest = root.findViewById(R.id.ib_add_guest);
    this.ibCallEndTime = root.findViewById(R.id.ib_call_end_time);
    this.ibCallStartTime = root.findViewById(R.id.ib_call_start_time);
    this.ibSubmit = root.findViewById(R.id.ib_submit);
    this.llCreateCall = root.findViewById(R.id.ll_create_call);
    this.rvParticipants = root.findViewById(R.id.rv_participants);
    this.tilCallName = root.findViewById(R.id.til_call_name);
    this.tvMaxParticipants = root.findViewById(R.id.tv_max_participants);
    this.tvTooManyParticipants = root.findViewById(R.id.tv_too_many_participants);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCallBinding bind(@NonNull View rootView) {
    return new FragmentCreateCallBinding(rootView);
  }
}
