/*
 * Binds dialog_create_group_chat by hand rather than through generated binding expressions. The
 * constructor finds the close button, the ViewPager2 and the next view by id, and the
 * ChatsViewModel is wired in through a click listener and a LiveData observer. setChatsViewModel
 * gives tvNext a handler that either creates the group chat or moves to the next page, and
 * setLifecycleOwner keeps its label in step with isCreateGroupChatLastPage. The observer is added
 * only if the view model is already stored, so setChatsViewModel has to be called before
 * setLifecycleOwner.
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

/** Binding for dialog_create_group_chat; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class DialogCreateGroupChatBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton ibExitDialog;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpCreateChat;
  @NonNull
  public final android.view.View tvNext;
  @Nullable
  protected Object mChatsViewModel;

  public DialogCreateGroupChatBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.ibExitDialog = root.findViewById(R.id.ib_exit_dialog);
    this.vpCreateChat = root.findViewById(R.id.vp_create_chat);
    this.tvNext = root.findViewById(R.id.tv_next);
    // Tags root with this binding, so DataBindingUtil.bind on the same view can return this
    // instance.
    setRootTag(root);
  }

  public void setChatsViewModel(@Nullable Object chatsViewModel) {
    // Non-null values must be a ChatsViewModel, or the cast below throws ClassCastException; null
    // only clears the field and installs no listener.
    this.mChatsViewModel = chatsViewModel;
    // the next button's onClick: on the last page it creates the group chat, before it moves to the next page
    de.gartania.share.base.viewmodel.ChatsViewModel vm = (de.gartania.share.base.viewmodel.ChatsViewModel) chatsViewModel;
    if (vm != null) tvNext.setOnClickListener(v -> {
      // A null LiveData value counts as not the last page, so the click then moves on rather than
      // creating.
      if (Boolean.TRUE.equals(vm.isCreateGroupChatLastPage().getValue())) vm.createGroupChat(); else vm.moveToNextCreateGroupChatPage();
    });
  }

  /** The next button reads "Submit" on the last page, where its click creates the group chat. */
  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // tvNext must be a TextView in the layout, since it is cast to one to set the label.
    if (owner != null && mChatsViewModel != null) ((de.gartania.share.base.viewmodel.ChatsViewModel) mChatsViewModel).isCreateGroupChatLastPage().observe(owner,
        last -> ((android.widget.TextView) tvNext).setText(Boolean.TRUE.equals(last) ? R.string.submit : R.string.next));
  }

  @Nullable
  public Object getChatsViewModel() {
    return mChatsViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false, telling the caller this binding has no such variable.
    if (BR.chatsViewModel == variableId) { setChatsViewModel((Object) variable); return true; }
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
  public static DialogCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_create_group_chat, root, attachToRoot);
  }

  @NonNull
  public static DialogCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_create_group_chat, null, false);
  }

  public static DialogCreateGroupChatBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
