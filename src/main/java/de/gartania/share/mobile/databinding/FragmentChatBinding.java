/*
 * Connects the chat screen's views to a ChatsViewModel, including the included message edit field
 * bound through ChatMessageEditFieldBinding. setChatsViewModel wires the input side: a watcher
 * copies typed text into chatMessageContent, and click listeners on the send, attach and translate
 * icons call the model. setLifecycleOwner wires the output side by observing the content, the send
 * flag and the attached file and pushing them into the views. The two methods can be called in
 * either order, because setChatsViewModel re-runs setLifecycleOwner when an owner is already
 * present.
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

/** Binding for fragment_chat; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final ChatMessageEditFieldBinding chatMessageEditField;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView chatMessageList;
  @NonNull
  public final android.widget.RelativeLayout rlChat;
  @NonNull
  public final de.gartania.share.mobile.utils.TouchView touchView;

  @Nullable
  protected de.gartania.share.base.viewmodel.ChatsViewModel mChatsViewModel;

  public FragmentChatBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The included layout gets its own binding, built on the view with id chat_message_edit_field,
    // and its inner views are reached through that object.
    this.chatMessageEditField = ChatMessageEditFieldBinding.bind(root.findViewById(R.id.chat_message_edit_field));
    this.chatMessageList = root.findViewById(R.id.chat_message_list);
    this.rlChat = root.findViewById(R.id.rl_chat);
    this.touchView = root.findViewById(R.id.touch_view);
    setRootTag(root);
  }

  public void setChatsViewModel(@Nullable de.gartania.share.base.viewmodel.ChatsViewModel chatsViewModel) {
    this.mChatsViewModel = chatsViewModel;
    // A null model is stored, but no watcher, listener or observer is installed for it.
    if (chatsViewModel == null) return;
    // the layout's bindings: the text field writes chatMessageContent (two-way); the send button first translates
    // the text when a language is chosen, then sends; the attach and language buttons open their dialogs
    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(chatMessageEditField.etChatContent, null,
        (text, start, before, count) -> chatsViewModel.getChatMessageContent().setValue(text.toString()), null, null);
    chatMessageEditField.ivSendChatMessage.setOnClickListener(v -> {
      if (chatsViewModel.isNecessaryToTranslate()) chatsViewModel.requestChatMessageContentTranslation(); else chatsViewModel.sendChatMessage();
    });
    chatMessageEditField.ivAttachChatFile.setOnClickListener(v -> chatsViewModel.showFilePickerDialog());
    chatMessageEditField.ivTranslateChatMessage.setOnClickListener(v -> chatsViewModel.showLanguageSelectionDialog());
    // Re-applying the current owner registers the observers for the new model; without this step,
    // a model set after the owner would never update the views.
    if (getLifecycleOwner() != null) setLifecycleOwner(getLifecycleOwner());
  }

  /** The bindings that read LiveData: the field shows chatMessageContent, the send button is enabled by isAbleToSendChatMessage. */
  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    if (owner == null || mChatsViewModel == null) return;
    mChatsViewModel.getChatMessageContent().observe(owner, text -> {
      // Comparing before setText avoids an echo. The watcher writes typed text to
      // chatMessageContent, and this observer then sees equal text and does not reset the field or
      // its cursor.
      if (!String.valueOf(text).equals(chatMessageEditField.etChatContent.getText().toString())) chatMessageEditField.etChatContent.setText(text);
    });
    // Only Boolean.TRUE enables sending; a null or false value disables the send icon.
    mChatsViewModel.isAbleToSendChatMessage().observe(owner, able -> chatMessageEditField.ivSendChatMessage.setEnabled(Boolean.TRUE.equals(able)));
    // A null file clears the label and hides it with GONE so that it takes no space; any file
    // shows its name and makes the label visible.
    mChatsViewModel.getChatMessageFile().observe(owner, file -> {
      chatMessageEditField.tvAttachedChatFile.setText(file == null ? "" : file.getName());
      chatMessageEditField.tvAttachedChatFile.setVisibility(file == null ? android.view.View.GONE : android.view.View.VISIBLE);
    });
  }

  @Nullable
  public de.gartania.share.base.viewmodel.ChatsViewModel getChatsViewModel() {
    return mChatsViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.chatsViewModel == variableId) { setChatsViewModel((de.gartania.share.base.viewmodel.ChatsViewModel) variable); return true; }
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
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_chat, root, attachToRoot);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_chat, null, false);
  }

  public static FragmentChatBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
