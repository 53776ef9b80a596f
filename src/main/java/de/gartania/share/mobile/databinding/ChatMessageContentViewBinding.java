/*
 * Holds the text content of a chat message: a container and a content TextView, plus the
 * MessageEntity and a SelfEntity. Holding both lets an implementation compare the message with the
 * current user. The abstract setters are left to an implementation, and the getters return the
 * protected fields. Factories resolve to R.layout.chat_message_content_view, with the default
 * component filled in by the overloads without a component argument.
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

public abstract class ChatMessageContentViewBinding extends ViewDataBinding {
  /**
   * Both views are final, fixed at construction from the inflated layout.
   */
  @NonNull
  public final android.widget.RelativeLayout rlContent;
  @NonNull
  public final android.widget.TextView tvContent;
  @Nullable
  protected de.gartania.share.base.data.room.entity.MessageEntity mMessage;
  /**
   * mSelf is kept next to mMessage, so an implementation can read both in one binding pass.
   */
  @Nullable
  protected de.gartania.share.base.data.room.entity.SelfEntity mSelf;

  /**
   * The two views are passed in already resolved; _localFieldCount goes to the superclass for
   * change tracking.
   */
  protected ChatMessageContentViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlContent, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContent = rlContent;
    this.tvContent = tvContent;
  }

  /**
   * getMessage reflects a new message only if the implementation writes mMessage.
   */
  public abstract void setMessage(@Nullable de.gartania.share.base.data.room.entity.MessageEntity message);

  @Nullable
  public de.gartania.share.base.data.room.entity.MessageEntity getMessage() {
    return mMessage;
  }

  /**
   * getSelf returns mSelf, which is null until an implementing setter stores it.
   */
  public abstract void setSelf(@Nullable de.gartania.share.base.data.room.entity.SelfEntity self);

  @Nullable
  public de.gartania.share.base.data.room.entity.SelfEntity getSelf() {
    return mSelf;
  }

  @NonNull
  public static ChatMessageContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMessageContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for chat_message_content_view from inflateInternal.
    return ViewDataBinding.<ChatMessageContentViewBinding>inflateInternal(inflater, R.layout.chat_message_content_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatMessageContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMessageContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflate: without a root, the layout's root layout_ attributes are ignored.
    return ViewDataBinding.<ChatMessageContentViewBinding>inflateInternal(inflater, R.layout.chat_message_content_view, null, false, component);
  }

  public static ChatMessageContentViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatMessageContentViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views whose layout is chat_message_content_view.
    return (ChatMessageContentViewBinding)bind(component, view, R.layout.chat_message_content_view);
  }
}
