/*
 * Binds a participant row for group chat creation. setUserEntity writes the user's formatted name
 * and company-department text into the row and observes the view model's selection LiveData for
 * that user, swapping the selected and default dot images as it changes. Shared state is the one
 * LiveData currently observed and a single reusable observer. The chats view model and a lifecycle
 * owner must be set before the user entity, because only setUserEntity starts observing.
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

/** Binding for create_group_chat_participant_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class CreateGroupChatParticipantItemBinding extends ViewDataBinding {
  @Nullable
  protected Object mChatsViewModel;
  @Nullable
  protected Object mUserEntity;

  /**
   * No observables are registered with the base class; selection is followed through a LiveData
   * instead.
   */
  public CreateGroupChatParticipantItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  /**
   * Only stores the value; it does not start observing, so a user entity set earlier gets no
   * selection mark from this call.
   */
  public void setChatsViewModel(@Nullable Object chatsViewModel) {
    this.mChatsViewModel = chatsViewModel;
  }

  @Nullable
  public Object getChatsViewModel() {
    return mChatsViewModel;
  }

  public void setUserEntity(@Nullable Object userEntity) {
    this.mUserEntity = userEntity;
    // A null or non-UserEntity value is stored but leaves the views as they were.
    if (!(userEntity instanceof de.gartania.share.base.data.room.entity.UserEntity)) return;
    de.gartania.share.base.data.room.entity.UserEntity u = (de.gartania.share.base.data.room.entity.UserEntity) userEntity;
    // the layout's bindings: name, company and department, and the selection mark (isSelectedParticipantForCreatingGroupChat)
    ((android.widget.TextView) getRoot().findViewById(R.id.tv_user_name)).setText(u.getFormattedNameWithUsername());
    ((android.widget.TextView) getRoot().findViewById(R.id.tv_user_details)).setText(u.getFormattedCompanyDepartmentString());
    // Detaches from the previous user's LiveData first so that a reused row does not receive
    // selection changes for a user it no longer shows.
    if (mSelected != null) mSelected.removeObserver(mSelectedObserver);
    mSelected = null;
    // Without a ChatsViewModel or a lifecycle owner, mSelected stays null and the dot image is
    // left unchanged.
    if (mChatsViewModel instanceof de.gartania.share.base.viewmodel.ChatsViewModel && getLifecycleOwner() != null) {
      mSelected = ((de.gartania.share.base.viewmodel.ChatsViewModel) mChatsViewModel).isSelectedParticipantForCreatingGroupChat(u);
      mSelected.observe(getLifecycleOwner(), mSelectedObserver);
    }
  }
  @Nullable
  private androidx.lifecycle.LiveData<Boolean> mSelected;
  /**
   * One final instance serves every registration, which is what lets removeObserver detach exactly
   * what was observed. True shows selected_dot; false or null shows default_dot.
   */
  private final androidx.lifecycle.Observer<Boolean> mSelectedObserver = selected ->
      ((android.widget.ImageView) getRoot().findViewById(R.id.iv_participant_selected)).setImageResource(Boolean.TRUE.equals(selected) ? R.drawable.selected_dot : R.drawable.default_dot);

  @Nullable
  public Object getUserEntity() {
    return mUserEntity;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.chatsViewModel == variableId) { setChatsViewModel((Object) variable); return true; }
    // The order in which callers set these ids matters: chatsViewModel must come before userEntity
    // for the selection to be observed.
    if (BR.userEntity == variableId) { setUserEntity((Object) variable); return true; }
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

  @NonNull
  public static CreateGroupChatParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.create_group_chat_participant_item, root, attachToRoot);
  }

  @NonNull
  public static CreateGroupChatParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.create_group_chat_participant_item, null, false);
  }

  public static CreateGroupChatParticipantItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
