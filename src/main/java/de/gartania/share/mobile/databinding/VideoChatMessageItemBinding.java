/*
 * Binds a video chat message bubble along the same path as a text message. setMessage calls
 * TextChatMessageItemBinding.bindMessageViews, which tints the container and fills the sender
 * binding and, when the layout has one, the content binding. The video thumbnail and the option
 * button are exposed as fields, and nothing in this class loads the thumbnail, so callers fill it.
 * As with text messages, the chats view model must be set before the message. The file view model
 * is kept only so callers can read it back.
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

/** Binding for video_chat_message_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class VideoChatMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton btnChatMessageOption;
  @NonNull
  public final de.gartania.share.mobile.utils.chat.ChatMessageImageView ivChatMessageVideoThumbnail;
  @NonNull
  public final android.widget.RelativeLayout rlChatMessageContainer;
  @Nullable
  protected de.gartania.share.base.viewmodel.ChatsViewModel mChatsViewModel;
  @Nullable
  protected de.gartania.share.base.fileManagement.FileViewModel mFileViewModel;
  @Nullable
  protected de.gartania.share.base.data.room.entity.MessageEntity mMessage;

  /**
   * The three view fields are looked up once per root.
   */
  public VideoChatMessageItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.btnChatMessageOption = root.findViewById(R.id.btn_chat_message_option);
    this.ivChatMessageVideoThumbnail = root.findViewById(R.id.iv_chat_message_video_thumbnail);
    this.rlChatMessageContainer = root.findViewById(R.id.rl_chat_message_container);
    setRootTag(root);
  }

  public void setChatsViewModel(@Nullable de.gartania.share.base.viewmodel.ChatsViewModel chatsViewModel) {
    this.mChatsViewModel = chatsViewModel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.ChatsViewModel getChatsViewModel() {
    return mChatsViewModel;
  }

  public void setFileViewModel(@Nullable de.gartania.share.base.fileManagement.FileViewModel fileViewModel) {
    this.mFileViewModel = fileViewModel;
  }

  @Nullable
  public de.gartania.share.base.fileManagement.FileViewModel getFileViewModel() {
    return mFileViewModel;
  }

  /**
   * Because the method is shared, a change to bindMessageViews alters both kinds of bubble. The
   * view model passed is whatever mChatsViewModel holds at this moment, which is null if it has
   * not been set yet.
   */
  public void setMessage(@Nullable de.gartania.share.base.data.room.entity.MessageEntity message) {
    this.mMessage = message;
    TextChatMessageItemBinding.bindMessageViews(getRoot(), message, mChatsViewModel);
  }

  @Nullable
  public de.gartania.share.base.data.room.entity.MessageEntity getMessage() {
    return mMessage;
  }

  /**
   * Each value is cast to the declared type. A mismatched value throws ClassCastException, and
   * null is passed on unchanged.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.chatsViewModel == variableId) { setChatsViewModel((de.gartania.share.base.viewmodel.ChatsViewModel) variable); return true; }
    if (BR.fileViewModel == variableId) { setFileViewModel((de.gartania.share.base.fileManagement.FileViewModel) variable); return true; }
    if (BR.message == variableId) { setMessage((de.gartania.share.base.data.room.entity.MessageEntity) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because binding happens inside setMessage.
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
   * DataBindingUtil inflates video_chat_message_item and returns this binding for it.
   */
  @NonNull
  public static VideoChatMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.video_chat_message_item, root, attachToRoot);
  }

  @NonNull
  public static VideoChatMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.video_chat_message_item, null, false);
  }

  /**
   * Expects a view inflated from video_chat_message_item.
   */
  public static VideoChatMessageItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
