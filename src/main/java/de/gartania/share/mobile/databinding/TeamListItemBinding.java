/*
 * Binds one team row. Of its three variables, only the team reaches a view: setTeam writes the
 * team's name into tv_team_name the moment it runs. The participant view model and the user entity
 * are stored and returned unchanged. The class keeps no view fields, so each write looks the text
 * view up in the root again. No binding is ever left pending.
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

/** Binding for team_list_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class TeamListItemBinding extends ViewDataBinding {
  @Nullable
  protected Object mParticipantViewModel;
  @Nullable
  protected Object mTeam;
  @Nullable
  protected Object mUserEntity;

  /**
   * This class holds no view fields. setRootTag ties the binding to its root so that
   * DataBindingUtil can return it for that view.
   */
  public TeamListItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  public void setParticipantViewModel(@Nullable Object participantViewModel) {
    this.mParticipantViewModel = participantViewModel;
  }

  @Nullable
  public Object getParticipantViewModel() {
    return mParticipantViewModel;
  }

  /**
   * A value that is not a TeamParticipantEntity, null among them, is kept in mTeam but leaves the
   * shown name as it was.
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

  public void setUserEntity(@Nullable Object userEntity) {
    this.mUserEntity = userEntity;
  }

  @Nullable
  public Object getUserEntity() {
    return mUserEntity;
  }

  /**
   * Dispatches by BR id. It returns false for any id other than participantViewModel, team or
   * userEntity, and because the values are plain Object, no cast can throw.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.participantViewModel == variableId) { setParticipantViewModel((Object) variable); return true; }
    if (BR.team == variableId) { setTeam((Object) variable); return true; }
    if (BR.userEntity == variableId) { setUserEntity((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing runs here, because the setters have already updated the views.
   */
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
   * DataBindingUtil inflates team_list_item and returns this binding class for it.
   */
  @NonNull
  public static TeamListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.team_list_item, root, attachToRoot);
  }

  @NonNull
  public static TeamListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.team_list_item, null, false);
  }

  /**
   * Expects a view inflated from team_list_item.
   */
  public static TeamListItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
