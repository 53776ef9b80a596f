/*
 * Binds a text chat message bubble. setMessage stores the message and passes it to
 * bindMessageViews. That method tints the container, then fills the nested sender and content
 * bindings and runs their pending bindings at once. VideoChatMessageItemBinding calls the same
 * static method, so both item layouts share this path. The chats view model must be set before the
 * message, because bindMessageViews reads it at that moment to find the own user. The file view
 * model is only stored.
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

/** Binding for text_chat_message_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class TextChatMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton btnChatMessageOption;
  @NonNull
  public final android.widget.RelativeLayout rlChatMessageContainer;
  @Nullable
  protected de.gartania.share.base.viewmodel.ChatsViewModel mChatsViewModel;
  @Nullable
  protected de.gartania.share.base.fileManagement.FileViewModel mFileViewModel;
  @Nullable
  protected de.gartania.share.base.data.room.entity.MessageEntity mMessage;

  public TextChatMessageItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.btnChatMessageOption = root.findViewById(R.id.btn_chat_message_option);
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
   * Call order matters. mChatsViewModel is read right here, so a view model set after this call
   * changes nothing until setMessage runs again.
   */
  public void setMessage(@Nullable de.gartania.share.base.data.room.entity.MessageEntity message) {
    this.mMessage = message;
    TextChatMessageItemBinding.bindMessageViews(getRoot(), message, mChatsViewModel);
  }

  /** The layout's bindings of a message bubble: its tint (ChatMessageContainerLayout), the sender's name and the text. The time
   *  (chat_message_info_view's binding) is left unbound: its date pattern is hidden (empty) in the given code, so no date parses. */
  static void bindMessageViews(View root, @Nullable de.gartania.share.base.data.room.entity.MessageEntity message, @Nullable de.gartania.share.base.viewmodel.ChatsViewModel chatsViewModel) {
    // A null message leaves every view as it was, so a recycled row keeps the previous message.
    if (message == null) return;
    // Without a view model, self stays null, and the content binding is given null as self.
    de.gartania.share.base.data.room.entity.SelfEntity self = chatsViewModel == null ? null : chatsViewModel.getSessionManager().getSelf();
    de.gartania.share.mobile.utils.chat.ChatDataBindingAdapters.setChatMessageContainerLayout(root.findViewById(R.id.rl_chat_message_container), message, chatsViewModel);
    // DataBindingUtil.bind returns the binding already tagged on the sender view, or creates one.
    // executePendingBindings then applies the message now instead of on the next frame.
    ChatMessageSenderViewBinding sender = DataBindingUtil.bind(root.findViewById(R.id.v_chat_message_sender));
    sender.setMessage(message);
    sender.executePendingBindings();
    // The content block is optional. When rl_content is absent, only the tint and the sender are
    // bound.
    if (root.findViewById(R.id.rl_content) != null) {
      ChatMessageContentViewBinding content = DataBindingUtil.bind(root.findViewById(R.id.rl_content));
      content.setMessage(message);
      content.setSelf(self);
      content.executePendingBindings();
    }
  }

  @Nullable
  public de.gartania.share.base.data.room.entity.MessageEntity getMessage() {
    return mMessage;
  }

  /**
   * Each value is cast to the setter's declared type. A value of another type throws
   * ClassCastException, while null passes through to the setter.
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
   * Empty because the message is bound eagerly in setMessage.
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
   * DataBindingUtil inflates text_chat_message_item and returns this binding for it.
   */
  @NonNull
  public static TextChatMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.text_chat_message_item, root, attachToRoot);
  }

  @NonNull
  public static TextChatMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.text_chat_message_item, null, false);
  }

  /**
   * Expects a view inflated from text_chat_message_item.
   */
  public static TextChatMessageItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
