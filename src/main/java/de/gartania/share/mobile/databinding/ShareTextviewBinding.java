/*
 * Binds the share_textview layout: an edit field inside a linear layout, a button row with cancel
 * and save text views, and an edit view. It also holds two untyped variables, editMode and
 * isEditable. The constructor finds each view by id and tags the root; inflate and bind go through
 * DataBindingUtil. Both variables, set directly or through setVariable, are only stored and
 * returned by their getters. With no observed fields and an empty executeBindings, the views'
 * visibility and contents stay as the layout or calling code leaves them.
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

/** Binding for share_textview; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class ShareTextviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etText;
  @NonNull
  public final android.widget.LinearLayout llButtons;
  @NonNull
  public final android.widget.LinearLayout llEdittext;
  @NonNull
  public final android.widget.TextView tvCancelButton;
  @NonNull
  public final android.widget.TextView tvSaveButton;
  @NonNull
  public final android.view.View vEdit;
  /**
   * Untyped, so any object is accepted; nothing here reads it besides getEditMode.
   */
  @Nullable
  protected Object mEditMode;
  @Nullable
  protected Object mIsEditable;

  public ShareTextviewBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.etText = root.findViewById(R.id.et_text);
    this.llButtons = root.findViewById(R.id.ll_buttons);
    this.llEdittext = root.findViewById(R.id.ll_edittext);
    this.tvCancelButton = root.findViewById(R.id.tv_cancel_button);
    this.tvSaveButton = root.findViewById(R.id.tv_save_button);
    this.vEdit = root.findViewById(R.id.v_edit);
    setRootTag(root);
  }

  public void setEditMode(@Nullable Object editMode) {
    this.mEditMode = editMode;
  }

  @Nullable
  public Object getEditMode() {
    return mEditMode;
  }

  public void setIsEditable(@Nullable Object isEditable) {
    this.mIsEditable = isEditable;
  }

  @Nullable
  public Object getIsEditable() {
    return mIsEditable;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Checked in order; an id matching neither variable returns false and stores nothing.
    if (BR.editMode == variableId) { setEditMode((Object) variable); return true; }
    if (BR.isEditable == variableId) { setIsEditable((Object) variable); return true; }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (count 0 in the constructor), so no change notification is ever
    // handled.
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false: setting a variable never queues a rebind.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @NonNull
  public static ShareTextviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.share_textview, root, attachToRoot);
  }

  @NonNull
  public static ShareTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.share_textview, null, false);
  }

  public static ShareTextviewBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
