/*
 * Binds one file message row: setMessageEntity writes the file name and shows the progress bar
 * while the message is still sending. setVariable routes the three variable ids to their setters,
 * and only the message setter touches any view. No observable fields are tracked and
 * executeBindings is empty, so the views change only on a direct setMessageEntity call. Factories
 * go through DataBindingUtil with R.layout.chat_message_file_view.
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

/** Binding for chat_message_file_view; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class ChatMessageFileViewBinding extends ViewDataBinding {
  /**
   * The icon and progress bar are resolved once in the constructor; the file name TextView is
   * looked up again on every setMessageEntity call.
   */
  @NonNull
  public final android.widget.ImageView ivChatMessageFileIcon;
  @NonNull
  public final android.widget.ProgressBar pbChatMessageFileLoadingStatus;
  /**
   * These two are stored and returned only; no view in this class depends on them.
   */
  @Nullable
  protected Object mFileViewModel;
  @Nullable
  protected Object mMessageEntity;
  @Nullable
  protected Object mSelf;

  /**
   * Zero local fields, so onFieldChange never runs; setRootTag lets bind(view) return this same
   * instance for the root later.
   */
  public ChatMessageFileViewBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.ivChatMessageFileIcon = root.findViewById(R.id.iv_chat_message_file_icon);
    this.pbChatMessageFileLoadingStatus = root.findViewById(R.id.pb_chat_message_file_loading_status);
    setRootTag(root);
  }

  public void setFileViewModel(@Nullable Object fileViewModel) {
    this.mFileViewModel = fileViewModel;
  }

  @Nullable
  public Object getFileViewModel() {
    return mFileViewModel;
  }

  public void setMessageEntity(@Nullable Object messageEntity) {
    this.mMessageEntity = messageEntity;
    // Null or any other type is stored, then the method returns early, leaving the name and
    // progress bar as they were for the previous message.
    if (!(messageEntity instanceof de.gartania.share.base.data.room.entity.MessageEntity)) return;
    de.gartania.share.base.data.room.entity.MessageEntity message = (de.gartania.share.base.data.room.entity.MessageEntity) messageEntity;
    // the layout's bindings: the file's name, and the progress while the file is on its way
    ((android.widget.TextView) getRoot().findViewById(R.id.tv_chat_message_file_name)).setText(message.getFileName());
    // A message in the SENDING state shows the bar. Any other state, including a null state,
    // compares unequal and sets GONE, which also removes the bar from layout.
    pbChatMessageFileLoadingStatus.setVisibility(message.getSendingState() == de.gartania.share.base.data.room.entity.MessageEntity.SendingState.SENDING ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public Object getMessageEntity() {
    return mMessageEntity;
  }

  public void setSelf(@Nullable Object self) {
    this.mSelf = self;
  }

  @Nullable
  public Object getSelf() {
    return mSelf;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for unknown ids, so the caller can tell that the variable was not applied.
    if (BR.fileViewModel == variableId) { setFileViewModel((Object) variable); return true; }
    if (BR.messageEntity == variableId) { setMessageEntity((Object) variable); return true; }
    if (BR.self == variableId) { setSelf((Object) variable); return true; }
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
  public static ChatMessageFileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and supplies the binding for chat_message_file_view.
    return DataBindingUtil.inflate(inflater, R.layout.chat_message_file_view, root, attachToRoot);
  }

  @NonNull
  public static ChatMessageFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.chat_message_file_view, null, false);
  }

  public static ChatMessageFileViewBinding bind(@NonNull View view) {
    // Returns the existing binding tagged on the view, or creates a new one.
    return DataBindingUtil.bind(view);
  }
}
