/*
 * Plain view binding for one simple_chat_item: the item container and the sender-name and message
 * text views, with no variables and no observation. inflate loads the layout detached and adds it
 * to the parent only when asked. It then calls bind, which looks up the three views by id once so
 * callers can fill them directly.
 */
package de.gartania.share.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.gartania.share.mobile.R;

public final class SimpleChatItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final android.view.View chatMessageItem;
  @NonNull
  public final android.widget.TextView chatMessageSenderName;
  @NonNull
  public final android.widget.TextView chatMessageText;

  private SimpleChatItemBinding(@NonNull View root) {
    this.rootView = root;
    this.chatMessageItem = root.findViewById(R.id.chat_message_item);
    this.chatMessageSenderName = root.findViewById(R.id.chat_message_sender_name);
    this.chatMessageText = root.findViewById(R.id.chat_message_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the new root, not the parent, comes back; parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.simple_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleChatItemBinding bind(@NonNull View rootView) {
    return new SimpleChatItemBinding(rootView);
  }
}
