/*
 * Holds the views of the easy-mode waiting room: a call button, a call icon, and text views for
 * the session name, text, time, timer, participants and a "with" label. The waiting room view
 * model is only stored. Nothing here reads it, observes it or writes it into a view, and
 * hasPendingBindings is always false. Callers therefore set the texts and handle the button
 * themselves.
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

/** Binding for fragment_easymode_waiting_room; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentEasymodeWaitingRoomBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton expertSessionCallButton;
  @NonNull
  public final android.widget.TextView expertSessionName;
  @NonNull
  public final android.widget.TextView expertSessionText;
  @NonNull
  public final android.widget.TextView expertSessionTimeText;
  @NonNull
  public final android.widget.TextView expertSessionTimerText;
  @NonNull
  public final android.widget.ImageView ivCallIcon;
  @NonNull
  public final android.widget.TextView tvCallParticipants;
  @NonNull
  public final android.widget.TextView tvWithText;
  @Nullable
  protected Object mWaitingRoomViewModel;

  public FragmentEasymodeWaitingRoomBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // No observable slots are reserved.
    super(bindingComponent, root, 0);
    this.expertSessionCallButton = root.findViewById(R.id.expert_session_call_button);
    this.expertSessionName = root.findViewById(R.id.expert_session_name);
    this.expertSessionText = root.findViewById(R.id.expert_session_text);
    this.expertSessionTimeText = root.findViewById(R.id.expert_session_time_text);
    this.expertSessionTimerText = root.findViewById(R.id.expert_session_timer_text);
    this.ivCallIcon = root.findViewById(R.id.iv_call_icon);
    this.tvCallParticipants = root.findViewById(R.id.tv_call_participants);
    this.tvWithText = root.findViewById(R.id.tv_with_text);
    // Tags the root so DataBindingUtil can map the view back to this binding.
    setRootTag(root);
  }

  public void setWaitingRoomViewModel(@Nullable Object waitingRoomViewModel) {
    // Only stored as a plain Object; no rebind is requested.
    this.mWaitingRoomViewModel = waitingRoomViewModel;
  }

  @Nullable
  public Object getWaitingRoomViewModel() {
    return mWaitingRoomViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The matching id is stored and returns true; any other id returns false.
    if (BR.waitingRoomViewModel == variableId) { setWaitingRoomViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since nothing is registered.
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, so executePendingBindings has nothing to do.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static FragmentEasymodeWaitingRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns its binding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_easymode_waiting_room, root, attachToRoot);
  }

  @NonNull
  public static FragmentEasymodeWaitingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_easymode_waiting_room, null, false);
  }

  public static FragmentEasymodeWaitingRoomBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}
