/*
 * Declares the views of the chat_message_info_view layout (a progress bar, a RelativeLayout and a
 * time TextView) and its message and self variables as an abstract binding. The data-binding
 * runtime returns a concrete instance from inflateInternal or bind. The setters are abstract, but
 * the getters read the protected fields, so an implementation must store each value in mMessage
 * and mSelf for the getters to return it. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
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

public abstract class ChatMessageInfoViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar pbLoading;
  @NonNull
  public final android.widget.RelativeLayout rlInfo;
  @NonNull
  public final android.widget.TextView tvTime;
  @Nullable
  protected de.gartania.share.base.data.room.entity.MessageEntity mMessage;
  @Nullable
  protected de.gartania.share.base.data.room.entity.SelfEntity mSelf;

  /**
   * Receives views the caller has already located and keeps them in final fields. _localFieldCount
   * goes to ViewDataBinding, which sizes its tracking of observable fields by it.
   */
  protected ChatMessageInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar pbLoading, android.widget.RelativeLayout rlInfo, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.rlInfo = rlInfo;
    this.tvTime = tvTime;
  }

  public abstract void setMessage(@Nullable de.gartania.share.base.data.room.entity.MessageEntity message);

  @Nullable
  public de.gartania.share.base.data.room.entity.MessageEntity getMessage() {
    return mMessage;
  }

  public abstract void setSelf(@Nullable de.gartania.share.base.data.room.entity.SelfEntity self);

  @Nullable
  public de.gartania.share.base.data.room.entity.SelfEntity getSelf() {
    return mSelf;
  }

  @NonNull
  public static ChatMessageInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With root null and attachToRoot false the layout is inflated without a parent, and the
    // caller attaches the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMessageInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatMessageInfoViewBinding>inflateInternal(inflater, R.layout.chat_message_info_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatMessageInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMessageInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChatMessageInfoViewBinding>inflateInternal(inflater, R.layout.chat_message_info_view, null, false, component);
  }

  public static ChatMessageInfoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatMessageInfoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a chat_message_info_view layout, because the layout
    // id passed here selects which binding ViewDataBinding.bind creates.
    return (ChatMessageInfoViewBinding)bind(component, view, R.layout.chat_message_info_view);
  }
}
