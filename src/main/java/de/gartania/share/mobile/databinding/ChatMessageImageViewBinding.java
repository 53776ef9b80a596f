/*
 * Holds the thumbnail ImageView and the loading ProgressBar of the chat_message_image_view layout,
 * plus four untyped variables that callers set directly or through setVariable with BR ids. Every
 * setter only stores its value. executeBindings is empty and no observable is tracked, so setting
 * a variable never changes the views; callers update the views through the public fields
 * themselves. Instances come from the static inflate and bind methods, which resolve this layout
 * through DataBindingUtil.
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

/** Binding for chat_message_image_view; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class ChatMessageImageViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivChatMessageImageViewThumbnail;
  @NonNull
  public final android.widget.ProgressBar pbChatMessageImageViewLoading;
  /**
   * All four variables are stored as Object, so any value is accepted and none is checked or cast.
   */
  @Nullable
  protected Object mChatsViewModel;
  @Nullable
  protected Object mFileViewModel;
  @Nullable
  protected Object mMessageEntity;
  @Nullable
  protected Object mSelf;

  public ChatMessageImageViewBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // A local field count of zero means this binding registers no observables, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0);
    this.ivChatMessageImageViewThumbnail = root.findViewById(R.id.iv_chat_message_image_view_thumbnail);
    this.pbChatMessageImageViewLoading = root.findViewById(R.id.pb_chat_message_image_view_loading);
    // Tags the root view with this binding so that DataBindingUtil can find this instance from the
    // view later.
    setRootTag(root);
  }

  public void setChatsViewModel(@Nullable Object chatsViewModel) {
    this.mChatsViewModel = chatsViewModel;
  }

  @Nullable
  public Object getChatsViewModel() {
    return mChatsViewModel;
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
    // Each known id is routed to its setter and reported as handled with true. An unknown id
    // returns false, so the caller can tell the variable does not belong to this layout. The casts
    // to Object cannot fail.
    if (BR.chatsViewModel == variableId) { setChatsViewModel((Object) variable); return true; }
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
    // Always false because no setter marks anything dirty, so executePendingBindings has nothing
    // to run.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static ChatMessageImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.chat_message_image_view, root, attachToRoot);
  }

  @NonNull
  public static ChatMessageImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.chat_message_image_view, null, false);
  }

  public static ChatMessageImageViewBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
