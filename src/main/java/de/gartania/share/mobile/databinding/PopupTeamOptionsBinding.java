/*
 * Holds the same four option views as the participant popup (plan call, remove participant, send
 * message and start call), but for the popup_team_options layout, plus a session-manager variable.
 * The constructor resolves each view by the same R.id values as the participant popup, so both
 * layouts must use those ids. It then tags the root with this binding. setVariable forwards
 * BR.sessionManager to the setter, which only stores the reference. Bindings are created through
 * the static inflate helpers or bind, all of which delegate to DataBindingUtil.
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

/** Binding for popup_team_options; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class PopupTeamOptionsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView planCallOption;
  @NonNull
  public final android.widget.TextView removeParticipantOption;
  @NonNull
  public final android.widget.TextView sendMessageOption;
  @NonNull
  public final android.widget.TextView startCallOption;
  @Nullable
  protected Object mSessionManager;

  public PopupTeamOptionsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.planCallOption = root.findViewById(R.id.plan_call_option);
    this.removeParticipantOption = root.findViewById(R.id.remove_participant_option);
    this.sendMessageOption = root.findViewById(R.id.send_message_option);
    this.startCallOption = root.findViewById(R.id.start_call_option);
    setRootTag(root);
  }

  /**
   * Only the reference is stored; no view is refreshed and no change notification is sent, so the
   * value matters only where code reads getSessionManager.
   */
  public void setSessionManager(@Nullable Object sessionManager) {
    this.mSessionManager = sessionManager;
  }

  @Nullable
  public Object getSessionManager() {
    return mSessionManager;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.sessionManager == variableId) { setSessionManager((Object) variable); return true; }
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
   * When attachToRoot is false, the parent only supplies layout parameters and the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static PopupTeamOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.popup_team_options, root, attachToRoot);
  }

  @NonNull
  public static PopupTeamOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.popup_team_options, null, false);
  }

  public static PopupTeamOptionsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
