/*
 * Gives typed access to the views of dialog_create_direct_chat: the EditText etAddParticipants
 * with the ibClearText button, the close ImageButton, a ShareRecyclerView, the CardView
 * svAddParticipants and the title TextView, along with a slot for a ChatsViewModel. The static
 * inflate and bind methods all reduce to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.dialog_create_direct_chat, using the default binding component when none is given.
 * The views are final and set only in the constructor. setChatsViewModel is abstract, and
 * getChatsViewModel just returns mChatsViewModel.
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

public abstract class DialogCreateDirectChatBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etAddParticipants;
  @NonNull
  public final android.widget.ImageButton ibClearText;
  @NonNull
  public final android.widget.ImageButton ibExitDialog;
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView rvAddParticipants;
  @NonNull
  public final androidx.cardview.widget.CardView svAddParticipants;
  @NonNull
  public final android.widget.TextView tvTitle;
  /**
   * Stays null until a subclass stores the model given to setChatsViewModel.
   */
  @Nullable
  protected de.gartania.share.base.viewmodel.ChatsViewModel mChatsViewModel;

  protected DialogCreateDirectChatBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etAddParticipants, android.widget.ImageButton ibClearText, android.widget.ImageButton ibExitDialog, de.gartania.share.mobile.listviews.ShareRecyclerView rvAddParticipants, androidx.cardview.widget.CardView svAddParticipants, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddParticipants = etAddParticipants;
    this.ibClearText = ibClearText;
    this.ibExitDialog = ibExitDialog;
    this.rvAddParticipants = rvAddParticipants;
    this.svAddParticipants = svAddParticipants;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by a concrete subclass; getChatsViewModel sees the new value only if that
   * implementation writes it to mChatsViewModel.
   */
  public abstract void setChatsViewModel(@Nullable de.gartania.share.base.viewmodel.ChatsViewModel chatsViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.ChatsViewModel getChatsViewModel() {
    return mChatsViewModel;
  }

  @NonNull
  public static DialogCreateDirectChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent(), so callers need not pass a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateDirectChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCreateDirectChatBinding>inflateInternal(inflater, R.layout.dialog_create_direct_chat, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateDirectChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateDirectChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the inflated root comes back detached and without parent layout
    // params.
    return ViewDataBinding.<DialogCreateDirectChatBinding>inflateInternal(inflater, R.layout.dialog_create_direct_chat, null, false, component);
  }

  public static DialogCreateDirectChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreateDirectChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for this view being the one created for
    // dialog_create_direct_chat.
    return (DialogCreateDirectChatBinding)bind(component, view, R.layout.dialog_create_direct_chat);
  }
}
