/*
 * Declares the sender-name TextView of the chat_message_sender_view layout and its single message
 * variable as an abstract binding. The data-binding runtime produces the concrete instance through
 * inflateInternal or bind. setMessage is abstract while getMessage reads mMessage, so an
 * implementation must keep the message in that field. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the component-taking ones.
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

public abstract class ChatMessageSenderViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSenderUsername;
  @Nullable
  protected de.gartania.share.base.data.room.entity.MessageEntity mMessage;

  /**
   * The TextView is located by the caller before construction and cannot be replaced afterwards,
   * since the field is final.
   */
  protected ChatMessageSenderViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvSenderUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSenderUsername = tvSenderUsername;
  }

  public abstract void setMessage(@Nullable de.gartania.share.base.data.room.entity.MessageEntity message);

  @Nullable
  public de.gartania.share.base.data.room.entity.MessageEntity getMessage() {
    return mMessage;
  }

  @NonNull
  public static ChatMessageSenderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Every inflate path ends in inflateInternal with R.layout.chat_message_sender_view, so the
    // returned binding always matches this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMessageSenderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatMessageSenderViewBinding>inflateInternal(inflater, R.layout.chat_message_sender_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatMessageSenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMessageSenderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChatMessageSenderViewBinding>inflateInternal(inflater, R.layout.chat_message_sender_view, null, false, component);
  }

  public static ChatMessageSenderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatMessageSenderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of chat_message_sender_view, since that
    // layout id chooses the binding that is created.
    return (ChatMessageSenderViewBinding)bind(component, view, R.layout.chat_message_sender_view);
  }
}
