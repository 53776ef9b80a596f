/*
 * Holds the views of one document row and the four variables it can be given, either through the
 * typed setters or by id through setVariable. The constructor resolves each option view and icon
 * from the inflated root once. setDocument looks up the name text view on every call and is the
 * only setter with a visible effect. executeBindings, hasPendingBindings and invalidateAll do
 * nothing, so a view changes only at the moment a setter writes to it.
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

/** Binding for document_item; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class DocumentItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView deleteFileOption;
  @NonNull
  public final android.widget.TextView downloadFileOption;
  @NonNull
  public final android.widget.ImageView ivDelete;
  @NonNull
  public final android.widget.ImageView ivDocumentOptions;
  @NonNull
  public final android.widget.ImageView ivRename;
  @NonNull
  public final android.widget.TextView openWithOption;
  @NonNull
  public final android.widget.TextView renameFileOption;
  @Nullable
  protected Object mComponent;
  @Nullable
  protected Object mDocument;
  @Nullable
  protected Object mFileViewModel;
  @Nullable
  protected Object mSubcomponent;

  /**
   * Passes 0 as the local field count because no observable fields are tracked, which matches
   * onFieldChange always returning false. findViewById returns null for an id that is not in the
   * inflated layout. setRootTag tags the root so DataBindingUtil.getBinding can return this
   * instance from that view.
   */
  public DocumentItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.deleteFileOption = root.findViewById(R.id.delete_file_option);
    this.downloadFileOption = root.findViewById(R.id.download_file_option);
    this.ivDelete = root.findViewById(R.id.iv_delete);
    this.ivDocumentOptions = root.findViewById(R.id.iv_document_options);
    this.ivRename = root.findViewById(R.id.iv_rename);
    this.openWithOption = root.findViewById(R.id.open_with_option);
    this.renameFileOption = root.findViewById(R.id.rename_file_option);
    setRootTag(root);
  }

  public void setComponent(@Nullable Object component) {
    this.mComponent = component;
  }

  @Nullable
  public Object getComponent() {
    return mComponent;
  }

  /**
   * Stores any value, but writes the name only for a DocumentEntity. Null or another type leaves
   * whatever name the row showed before, so a reused row keeps its old text. The text view is
   * found by id on each call rather than held in a field.
   */
  public void setDocument(@Nullable Object document) {
    this.mDocument = document;
    if (document instanceof de.gartania.share.base.data.room.entity.DocumentEntity)
      ((android.widget.TextView) getRoot().findViewById(R.id.tv_document_name)).setText(((de.gartania.share.base.data.room.entity.DocumentEntity) document).getName());
  }

  @Nullable
  public Object getDocument() {
    return mDocument;
  }

  public void setFileViewModel(@Nullable Object fileViewModel) {
    this.mFileViewModel = fileViewModel;
  }

  @Nullable
  public Object getFileViewModel() {
    return mFileViewModel;
  }

  public void setSubcomponent(@Nullable Object subcomponent) {
    this.mSubcomponent = subcomponent;
  }

  @Nullable
  public Object getSubcomponent() {
    return mSubcomponent;
  }

  /**
   * Dispatches by the generated BR id. True tells the caller the variable belongs to this layout;
   * false means the id is unknown here and nothing was stored. Each id maps to exactly one setter,
   * so setDocument's text update also runs when the document is set this way.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.component == variableId) { setComponent((Object) variable); return true; }
    if (BR.document == variableId) { setDocument((Object) variable); return true; }
    if (BR.fileViewModel == variableId) { setFileViewModel((Object) variable); return true; }
    if (BR.subcomponent == variableId) { setSubcomponent((Object) variable); return true; }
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

  /**
   * Delegates to DataBindingUtil, which inflates document_item and returns the binding created for
   * that layout. With a null root the attach flag has no effect.
   */
  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.document_item, root, attachToRoot);
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.document_item, null, false);
  }

  /**
   * Returns the binding for a view that was already inflated from document_item.
   */
  public static DocumentItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
