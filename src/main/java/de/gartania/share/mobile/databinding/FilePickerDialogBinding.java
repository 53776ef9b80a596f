/*
 * Binds the file picker dialog: a cancel button and three icon buttons for image, video and file,
 * each wrapped in its own ButtonIconBinding built from the included view. The layout declares no
 * variables, so setVariable rejects every id and all configuration happens through these fields.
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

/** Binding for file_picker_dialog; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FilePickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCancel;
  @NonNull
  public final de.gartania.share.mobile.databinding.ButtonIconBinding image;
  @NonNull
  public final de.gartania.share.mobile.databinding.ButtonIconBinding video;
  @NonNull
  public final de.gartania.share.mobile.databinding.ButtonIconBinding file;

  public FilePickerDialogBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.btnCancel = root.findViewById(R.id.btn_cancel);
    // Each included button is found by its include id and handed to ButtonIconBinding.bind, which
    // gives callers typed access to the views inside it. The three calls differ only in the id, so
    // another option needs another field and another bind line here.
    this.image = de.gartania.share.mobile.databinding.ButtonIconBinding.bind(root.findViewById(R.id.image));
    this.video = de.gartania.share.mobile.databinding.ButtonIconBinding.bind(root.findViewById(R.id.video));
    this.file = de.gartania.share.mobile.databinding.ButtonIconBinding.bind(root.findViewById(R.id.file));
    setRootTag(root);
  }

  /**
   * Always false: no variable id belongs to this layout, so callers learn that nothing was
   * applied.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
  public static FilePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.file_picker_dialog, root, attachToRoot);
  }

  @NonNull
  public static FilePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.file_picker_dialog, null, false);
  }

  public static FilePickerDialogBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
