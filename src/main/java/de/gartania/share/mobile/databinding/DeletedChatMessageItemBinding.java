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

/** Binding for deleted_chat_message_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class DeletedChatMessageItemBinding extends ViewDataBinding {
  @Nullable
  protected Object mChatsViewModel;
  @Nullable
  protected Object mFileViewModel;
  @Nullable
  protected Object mMessage;

  public DeletedChatMessageItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  public void setChatsViewModel(@Nullable Object chatsViewModel) {
    this.mChatsViewModel = chatsViewModel;
  }

  @Nullable
  public Object getChatsViewModel() {
    return mChatsViewModel;
  }

  public void setFileViewModel(@Nullable Object fileViewModel) {
    this.mFileViewModel = fileViewModel;
  }

  @Nullable
  public Object getFileViewModel() {
    return mFileViewModel;
  }

  public void setMessage(@Nullable Object message) {
    this.mMessage = message;
  }

  @Nullable
  public Object getMessage() {
    return mMessage;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.chatsViewModel == variableId) { setChatsViewModel((Object) variable); return true; }
    if (BR.fileViewModel == variableId) { setFileViewModel((Object) variable); return true; }
    if (BR.message == variableId) { setMessage((Object) variable); return true; }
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
  public static DeletedChatMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.deleted_chat_message_item, root, attachToRoot);
  }

  @NonNull
  public static DeletedChatMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.deleted_chat_message_item, null, false);
  }

  public static DeletedChatMessageItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
