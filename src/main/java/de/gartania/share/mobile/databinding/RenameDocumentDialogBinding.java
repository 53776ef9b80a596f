/*
 * Binds the rename_document_dialog layout, exposing its edit field and title, and carries one
 * nullable variable, the file name. The inflate overloads reach ViewDataBinding.inflateInternal
 * with this layout's id, and bind casts the base class's result. Both use the default component
 * when none is given. setFileName is abstract, so how the name reaches the views is decided by the
 * concrete object those calls return; getFileName only reads the stored field.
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

public abstract class RenameDocumentDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etRenameFile;
  @NonNull
  public final android.widget.TextView tvTitle;
  @Nullable
  protected java.lang.String mFileName;

  protected RenameDocumentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etRenameFile, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRenameFile = etRenameFile;
    this.tvTitle = tvTitle;
  }

  public abstract void setFileName(@Nullable java.lang.String fileName);

  @Nullable
  public java.lang.String getFileName() {
    return mFileName;
  }

  @NonNull
  public static RenameDocumentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RenameDocumentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view is added to it, and the
    // component is passed on unchanged.
    return ViewDataBinding.<RenameDocumentDialogBinding>inflateInternal(inflater, R.layout.rename_document_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RenameDocumentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RenameDocumentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RenameDocumentDialogBinding>inflateInternal(inflater, R.layout.rename_document_dialog, null, false, component);
  }

  public static RenameDocumentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RenameDocumentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (RenameDocumentDialogBinding)bind(component, view, R.layout.rename_document_dialog);
  }
}
