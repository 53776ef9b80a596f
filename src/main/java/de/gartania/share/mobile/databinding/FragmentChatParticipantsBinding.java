/*
 * Holds the participant list of fragment_chat_participants and a ChatsViewModel reference. The
 * model is stored with its real ChatsViewModel type rather than as an Object, so setVariable casts
 * on entry. No view reads the model here and no listener is attached.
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

/** Binding for fragment_chat_participants; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentChatParticipantsBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView listChatParticipants;
  @Nullable
  protected de.gartania.share.base.viewmodel.ChatsViewModel mChatsViewModel;

  public FragmentChatParticipantsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.listChatParticipants = root.findViewById(R.id.list_chat_participants);
    setRootTag(root);
  }

  public void setChatsViewModel(@Nullable de.gartania.share.base.viewmodel.ChatsViewModel chatsViewModel) {
    this.mChatsViewModel = chatsViewModel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.ChatsViewModel getChatsViewModel() {
    return mChatsViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true only for BR.chatsViewModel. The chat and chats bindings accept the same id, so
    // one model object can be given to all three.
    if (BR.chatsViewModel == variableId) { setChatsViewModel((de.gartania.share.base.viewmodel.ChatsViewModel) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local observable fields are registered, because the constructor passes 0, so there is
    // never a change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // With no expressions, there is never pending work.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static FragmentChatParticipantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_chat_participants, root, attachToRoot);
  }

  @NonNull
  public static FragmentChatParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_chat_participants, null, false);
  }

  public static FragmentChatParticipantsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
