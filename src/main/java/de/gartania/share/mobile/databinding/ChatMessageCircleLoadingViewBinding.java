/*
 * Holds the circular loading overlay shown for a chat message: a cancel icon, a progress bar and
 * the container around them. It has two variables, a FileViewModel and the MessageEntity being
 * loaded. The abstract setters are left to an implementation, and the getters return the protected
 * fields that implementation fills. Inflation and binding use
 * R.layout.chat_message_circle_loading_view, and the overloads without a component argument fall
 * back to DataBindingUtil.getDefaultComponent().
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.gartania.share.mobile.R;

public abstract class ChatMessageCircleLoadingViewBinding extends ViewDataBinding {
  /**
   * The cancel icon, the progress bar and the container are final and injected, so the caller
   * reaches them directly to show, hide or attach click handlers.
   */
  @NonNull
  public final android.widget.ImageView ivChatMessageCircleLoadingCancel;
  @NonNull
  public final android.widget.ProgressBar pbChatMessageCircleLoadingStatus;
  @NonNull
  public final android.widget.RelativeLayout rlChatMessageCircleLoading;
  /**
   * Holds the file view model and the message together, so an implementation can use both when a
   * file message is loading.
   */
  @Nullable
  protected de.gartania.share.base.fileManagement.FileViewModel mFileViewModel;
  @Nullable
  protected de.gartania.share.base.data.room.entity.MessageEntity mMessageEntity;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; the three views are stored in declaration
   * order.
   */
  protected ChatMessageCircleLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivChatMessageCircleLoadingCancel, android.widget.ProgressBar pbChatMessageCircleLoadingStatus, android.widget.RelativeLayout rlChatMessageCircleLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChatMessageCircleLoadingCancel = ivChatMessageCircleLoadingCancel;
    this.pbChatMessageCircleLoadingStatus = pbChatMessageCircleLoadingStatus;
    this.rlChatMessageCircleLoading = rlChatMessageCircleLoading;
  }

  /**
   * getFileViewModel sees a value only after the implementation writes mFileViewModel.
   */
  public abstract void setFileViewModel(@Nullable de.gartania.share.base.fileManagement.FileViewModel fileViewModel);

  @Nullable
  public de.gartania.share.base.fileManagement.FileViewModel getFileViewModel() {
    return mFileViewModel;
  }

  /**
   * getMessageEntity returns mMessageEntity, which stays null until an implementing setter stores
   * it.
   */
  public abstract void setMessageEntity(@Nullable de.gartania.share.base.data.room.entity.MessageEntity messageEntity);

  @Nullable
  public de.gartania.share.base.data.room.entity.MessageEntity getMessageEntity() {
    return mMessageEntity;
  }

  @NonNull
  public static ChatMessageCircleLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component for the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMessageCircleLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates chat_message_circle_loading_view; with attachToRoot true, the
    // overlay is added to root straight away.
    return ViewDataBinding.<ChatMessageCircleLoadingViewBinding>inflateInternal(inflater, R.layout.chat_message_circle_loading_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatMessageCircleLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMessageCircleLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the overlay's root layout_ attributes are not resolved against any parent.
    return ViewDataBinding.<ChatMessageCircleLoadingViewBinding>inflateInternal(inflater, R.layout.chat_message_circle_loading_view, null, false, component);
  }

  public static ChatMessageCircleLoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatMessageCircleLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from chat_message_circle_loading_view.
    return (ChatMessageCircleLoadingViewBinding)bind(component, view, R.layout.chat_message_circle_loading_view);
  }
}
