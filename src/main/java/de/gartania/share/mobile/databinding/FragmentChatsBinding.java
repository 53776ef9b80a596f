/*
 * Binds fragment_chats, a group-chat list and a create button, to two view models. Only the
 * ChatsViewModel affects the views: setting it gives the button a click listener that asks the
 * model to show the create-group-chat dialog. The AuthViewModel is only stored and returned.
 * setVariable dispatches on the BR id to the matching setter.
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

/** Binding for fragment_chats; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentChatsBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvGroupChats;
  @NonNull
  public final android.view.View fabCreateGroupChat;

  @Nullable
  protected de.gartania.share.base.viewmodel.ChatsViewModel mChatsViewModel;

  /**
   * Kept for getAuthViewModel; nothing else in this class reads it.
   */
  @Nullable
  protected de.gartania.share.base.viewmodel.AuthViewModel mAuthViewModel;

  public FragmentChatsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.rvGroupChats = root.findViewById(R.id.rv_group_chats);
    this.fabCreateGroupChat = root.findViewById(R.id.fab_create_group_chat);
    setRootTag(root);
  }

  public void setChatsViewModel(@Nullable de.gartania.share.base.viewmodel.ChatsViewModel chatsViewModel) {
    // setOnClickListener is called only for a non-null model, so passing null leaves the button's
    // current listener in place.
    this.mChatsViewModel = chatsViewModel;
    // the create-group-chat button's onClick: chatsViewModel.showCreateGroupChatDialog()
    if (chatsViewModel != null) fabCreateGroupChat.setOnClickListener(v -> chatsViewModel.showCreateGroupChatDialog());
  }

  @Nullable
  public de.gartania.share.base.viewmodel.ChatsViewModel getChatsViewModel() {
    return mChatsViewModel;
  }

  public void setAuthViewModel(@Nullable de.gartania.share.base.viewmodel.AuthViewModel authViewModel) {
    this.mAuthViewModel = authViewModel;
  }

  @Nullable
  public de.gartania.share.base.viewmodel.AuthViewModel getAuthViewModel() {
    return mAuthViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The two ids are checked in turn. Each call sets at most one model and returns false for an
    // id that belongs to neither.
    if (BR.authViewModel == variableId) { setAuthViewModel((de.gartania.share.base.viewmodel.AuthViewModel) variable); return true; }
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
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is created from fragment_chats through DataBindingUtil. Pass attachToRoot true only
    // together with a non-null root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_chats, root, attachToRoot);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_chats, null, false);
  }

  public static FragmentChatsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
