/*
 * Gives a team members dialog typed access to its search field, clear icon, member list and title.
 * All four are found once, in the constructor. The only variable, the participant view model, is
 * stored and read back without touching any view. Callers therefore drive the search field, the
 * clear icon and the list themselves through the public fields.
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

/** Binding for team_members_dialog; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class TeamMembersDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchTeamMembers;
  @NonNull
  public final android.widget.ImageView ivClearText;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvTeamMembers;
  @NonNull
  public final android.widget.TextView tvTitle;
  @Nullable
  protected Object mParticipantViewModel;

  /**
   * Each field is found by id only once, here. Later code uses the fields instead of searching the
   * view tree again.
   */
  public TeamMembersDialogBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.etSearchTeamMembers = root.findViewById(R.id.et_search_team_members);
    this.ivClearText = root.findViewById(R.id.iv_clear_text);
    this.rvTeamMembers = root.findViewById(R.id.rv_team_members);
    this.tvTitle = root.findViewById(R.id.tv_title);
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
   * Only participantViewModel is accepted, and every other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.participantViewModel == variableId) { setParticipantViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because no variable feeds a view.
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
   * DataBindingUtil inflates team_members_dialog and builds this binding for it.
   */
  @NonNull
  public static TeamMembersDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.team_members_dialog, root, attachToRoot);
  }

  @NonNull
  public static TeamMembersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.team_members_dialog, null, false);
  }

  /**
   * Expects a view inflated from team_members_dialog.
   */
  public static TeamMembersDialogBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
