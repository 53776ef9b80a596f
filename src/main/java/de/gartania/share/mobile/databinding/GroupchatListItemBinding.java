/*
 * Fills one chat group row from a ChatGroupEntity and a ChatsViewModel. The row keeps no view
 * fields: setChat looks up the name and unread-count TextViews by id on every call and writes them
 * directly. The unread count comes from the view model's map keyed by chat id. For that reason
 * setChatsViewModel must be called before setChat, because setting the view model later only
 * stores it and does not redraw the row.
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

/** Binding for groupchat_list_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class GroupchatListItemBinding extends ViewDataBinding {
  @Nullable
  protected de.gartania.share.base.viewmodel.ChatsViewModel mChatsViewModel;
  @Nullable
  protected de.gartania.share.base.data.room.entity.ChatGroupEntity mChat;

  public GroupchatListItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  public void setChatsViewModel(@Nullable de.gartania.share.base.viewmodel.ChatsViewModel chatsViewModel) {
    this.mChatsViewModel = chatsViewModel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.ChatsViewModel getChatsViewModel() {
    return mChatsViewModel;
  }

  public void setChat(@Nullable de.gartania.share.base.data.room.entity.ChatGroupEntity chat) {
    this.mChat = chat;
    // A null chat replaces the stored entity but leaves the previous texts on screen, so a reused
    // row keeps the last chat's name.
    if (chat == null) return;
    ((android.widget.TextView) getRoot().findViewById(R.id.tv_chat_name)).setText(chat.getFormattedChatName());
    // Reads the counter map once, at this moment; a later change to the counter shows only when
    // setChat runs again. A missing view model, a missing entry or zero all show an empty string,
    // while 3 shows "3".
    Integer unread = mChatsViewModel == null ? null : mChatsViewModel.getUnreadMessagesCounter().getValue().get(chat.getId());
    ((android.widget.TextView) getRoot().findViewById(R.id.tv_unread_count)).setText(unread == null || unread == 0 ? "" : String.valueOf(unread));
  }

  @Nullable
  public de.gartania.share.base.data.room.entity.ChatGroupEntity getChat() {
    return mChat;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.chatsViewModel == variableId) { setChatsViewModel((de.gartania.share.base.viewmodel.ChatsViewModel) variable); return true; }
    if (BR.chat == variableId) { setChat((de.gartania.share.base.data.room.entity.ChatGroupEntity) variable); return true; }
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
  public static GroupchatListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.groupchat_list_item, root, attachToRoot);
  }

  @NonNull
  public static GroupchatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.groupchat_list_item, null, false);
  }

  public static GroupchatListItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
