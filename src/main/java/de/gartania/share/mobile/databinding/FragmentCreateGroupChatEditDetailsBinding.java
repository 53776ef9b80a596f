/*
 * Holds the participant list and the group name field of the group-chat details screen, and keeps
 * a ChatsViewModel's group chat name in step with what is typed. Setting the view model puts an
 * on-text-changed watcher on the name field, which writes the full text into createGroupChatName
 * on every edit. No value flows from the view model back to the field, and there is no observation
 * or rebinding.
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

/** Binding for fragment_create_group_chat_edit_details; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentCreateGroupChatEditDetailsBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvAddParticipants;
  @NonNull
  public final android.widget.EditText etGroupChatName;
  @Nullable
  protected Object mChatsViewModel;

  public FragmentCreateGroupChatEditDetailsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // No observable slots are reserved.
    super(bindingComponent, root, 0);
    this.rvAddParticipants = root.findViewById(R.id.rv_add_participants);
    this.etGroupChatName = root.findViewById(R.id.et_group_chat_name);
    setRootTag(root);
  }

  public void setChatsViewModel(@Nullable Object chatsViewModel) {
    this.mChatsViewModel = chatsViewModel;
    // the name field writes createGroupChatName (two-way)
    de.gartania.share.base.viewmodel.ChatsViewModel vm = (de.gartania.share.base.viewmodel.ChatsViewModel) chatsViewModel;
    // With null, no watcher is installed. Each edit writes the whole field: typing "Team" makes
    // four writes and leaves "Team" in createGroupChatName.
    if (vm != null) androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etGroupChatName, null,
        (text, start, before, count) -> vm.getCreateGroupChatName().setValue(text.toString()), null, null);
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
    // Always false, since nothing is observed.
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
  public static FragmentCreateGroupChatEditDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns its binding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_create_group_chat_edit_details, root, attachToRoot);
  }

  @NonNull
  public static FragmentCreateGroupChatEditDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_create_group_chat_edit_details, null, false);
  }

  public static FragmentCreateGroupChatEditDetailsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}
