/*
 * Wraps the document options popup: delete, download, open-with and rename text options plus three
 * icons, each found by id in the public constructor. It carries four Object-typed variables,
 * caseDocument, casesViewModel, document and fileViewModel, which setVariable dispatches by BR id.
 * Setters only store the references. With executeBindings empty, nothing is drawn or wired from
 * them, so the option views get listeners, if any, only through their fields.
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

/** Binding for popup_document_options; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class PopupDocumentOptionsBinding extends ViewDataBinding {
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
  /**
   * Both mCaseDocument and mDocument are kept, and nothing here chooses between them. A caller can
   * set either, both or none, and each getter returns only its own field.
   */
  @Nullable
  protected Object mCaseDocument;
  @Nullable
  protected Object mCasesViewModel;
  @Nullable
  protected Object mDocument;
  @Nullable
  protected Object mFileViewModel;

  /**
   * The lookups run once, and the fields are final, so replacing a view in the tree later leaves
   * the field pointing at the old one.
   */
  public PopupDocumentOptionsBinding(@Nullable Object bindingComponent, @NonNull View root) {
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

  public void setCaseDocument(@Nullable Object caseDocument) {
    this.mCaseDocument = caseDocument;
  }

  @Nullable
  public Object getCaseDocument() {
    return mCaseDocument;
  }

  public void setCasesViewModel(@Nullable Object casesViewModel) {
    this.mCasesViewModel = casesViewModel;
  }

  @Nullable
  public Object getCasesViewModel() {
    return mCasesViewModel;
  }

  public void setDocument(@Nullable Object document) {
    this.mDocument = document;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // All four casts are to Object and never fail, so any value for a known id is stored and true
    // is returned. Example: setVariable(BR.document, null) clears mDocument and returns true.
    // Unknown ids return false.
    if (BR.caseDocument == variableId) { setCaseDocument((Object) variable); return true; }
    if (BR.casesViewModel == variableId) { setCasesViewModel((Object) variable); return true; }
    if (BR.document == variableId) { setDocument((Object) variable); return true; }
    if (BR.fileViewModel == variableId) { setFileViewModel((Object) variable); return true; }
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
  public static PopupDocumentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.popup_document_options, root, attachToRoot);
  }

  @NonNull
  public static PopupDocumentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent, so its XML layout params are not generated, which
    // matters when the root is placed in a popup window.
    return DataBindingUtil.inflate(inflater, R.layout.popup_document_options, null, false);
  }

  public static PopupDocumentOptionsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
