/*
 * Holds the participant list views of the create-group-chat screen and connects its search field
 * to a ChatsViewModel. When a ChatsViewModel is set, a watcher is put on the search field that
 * writes each new text into the view model's search query for chat participants. Nothing else is
 * bound: executeBindings is empty, nothing is observed and hasPendingBindings is always false.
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

/** Binding for fragment_create_group_chat_add_participants; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentCreateGroupChatAddParticipantsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llAddParticipants;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvAddParticipants;
  @Nullable
  protected Object mChatsViewModel;

  public FragmentCreateGroupChatAddParticipantsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // No observable slots are reserved.
    super(bindingComponent, root, 0);
    this.llAddParticipants = root.findViewById(R.id.ll_add_participants);
    this.rvAddParticipants = root.findViewById(R.id.rv_add_participants);
    setRootTag(root);
  }

  public void setChatsViewModel(@Nullable Object chatsViewModel) {
    this.mChatsViewModel = chatsViewModel;
    // A null value or any other type is stored and then stops here, so no watcher is installed for
    // it. The search field is looked up from the root by id each time, not kept as a field. The
    // callback fires on every edit with the whole current text, so typing "ab" writes "a" and then
    // "ab".
    if (!(chatsViewModel instanceof de.gartania.share.base.viewmodel.ChatsViewModel)) return;
    // the layout's binding: the search field writes searchQueryForCreateChatParticipants, which the fragment hands to the list
    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(getRoot().findViewById(R.id.et_search_group_chat_participants), null,
        (text, start, before, count) -> ((de.gartania.share.base.viewmodel.ChatsViewModel) chatsViewModel).getSearchQueryForCreateChatParticipants().setValue(text.toString()), null, null);
  }

  @Nullable
  public Object getChatsViewModel() {
    return mChatsViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The matching id goes through setChatsViewModel, so setting it by id also installs the
    // watcher.
    if (BR.chatsViewModel == variableId) { setChatsViewModel((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since nothing is registered for observation.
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
  public static FragmentCreateGroupChatAddParticipantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns its binding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_create_group_chat_add_participants, root, attachToRoot);
  }

  @NonNull
  public static FragmentCreateGroupChatAddParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_create_group_chat_add_participants, null, false);
  }

  public static FragmentCreateGroupChatAddParticipantsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}
