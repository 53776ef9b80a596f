/*
 * Holds the views and variables of one expandable team list row. The constructor looks up the
 * options icon once. setVariable routes each variable by its BR id to a typed setter. Only setTeam
 * writes to a view: it shows the team's name as soon as it is called, and nothing waits for a
 * later binding pass. The participant and the session manager are only stored, so callers can read
 * them back.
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

/** Binding for team_expandable_list_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class TeamExpandableListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivParticipantOptions;
  @Nullable
  protected Object mParticipant;
  @Nullable
  protected Object mSessionManager;
  @Nullable
  protected Object mTeam;

  /**
   * The constructor runs once per inflated root. setRootTag tags the root with this binding, and
   * that tag is how DataBindingUtil finds the binding for the view later.
   */
  public TeamExpandableListItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.ivParticipantOptions = root.findViewById(R.id.iv_participant_options);
    setRootTag(root);
  }

  public void setParticipant(@Nullable Object participant) {
    this.mParticipant = participant;
  }

  @Nullable
  public Object getParticipant() {
    return mParticipant;
  }

  public void setSessionManager(@Nullable Object sessionManager) {
    this.mSessionManager = sessionManager;
  }

  @Nullable
  public Object getSessionManager() {
    return mSessionManager;
  }

  /**
   * The name is written on every call. A value that is not a TeamParticipantEntity, null included,
   * is stored in mTeam but leaves the text view unchanged. A recycled row then keeps the previous
   * team's name.
   */
  public void setTeam(@Nullable Object team) {
    this.mTeam = team;
    // the layout's binding: the team's name
    if (team instanceof de.gartania.share.base.data.room.entity.TeamParticipantEntity)
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_team_name)).setText(((de.gartania.share.base.data.room.entity.TeamParticipantEntity) team).getTeamName());
  }

  @Nullable
  public Object getTeam() {
    return mTeam;
  }

  /**
   * Returns true only for participant, sessionManager and team. Any other id returns false, which
   * tells the caller the variable does not belong to this layout. Every value is taken as Object,
   * so no cast can fail here.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.participant == variableId) { setParticipant((Object) variable); return true; }
    if (BR.sessionManager == variableId) { setSessionManager((Object) variable); return true; }
    if (BR.team == variableId) { setTeam((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because the setters apply their effects at once. No state is waiting to be flushed.
   */
  @Override
  protected void executeBindings() {
  }

  /**
   * Always false, because the setters write to the views immediately.
   */
  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  /**
   * DataBindingUtil inflates the layout and returns its binding. When attachToRoot is false, the
   * parent only supplies layout params.
   */
  @NonNull
  public static TeamExpandableListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.team_expandable_list_item, root, attachToRoot);
  }

  @NonNull
  public static TeamExpandableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.team_expandable_list_item, null, false);
  }

  /**
   * Returns the binding for a view already inflated from this layout.
   */
  public static TeamExpandableListItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
