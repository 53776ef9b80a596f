/*
 * Wraps an already-inflated message input view and resolves its text field, send, attach and
 * translate icons and attached-file label once, in the private constructor. bind is the only way
 * to create an instance.
 */
package de.gartania.share.mobile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

/** Binding for chat_message_edit_field, the message input included in fragment_chat. */
public final class ChatMessageEditFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final android.widget.EditText etChatContent;
  @NonNull
  public final android.widget.ImageView ivSendChatMessage;
  @NonNull
  public final android.widget.ImageView ivAttachChatFile;
  @NonNull
  public final android.widget.ImageView ivTranslateChatMessage;
  @NonNull
  public final android.widget.TextView tvAttachedChatFile;

  /**
   * Each view is looked up once here, so a view that is later replaced under root is not seen
   * through these fields.
   */
  private ChatMessageEditFieldBinding(@NonNull View root) {
    this.rootView = root;
    this.etChatContent = root.findViewById(R.id.et_chat_content);
    this.ivSendChatMessage = root.findViewById(R.id.iv_send_chat_message);
    this.ivAttachChatFile = root.findViewById(R.id.iv_attach_chat_file);
    this.ivTranslateChatMessage = root.findViewById(R.id.iv_translate_chat_message);
    this.tvAttachedChatFile = root.findViewById(R.id.tv_attached_chat_file);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageEditFieldBinding bind(@NonNull View rootView) {
    return new ChatMessageEditFieldBinding(rootView);
  }
}
