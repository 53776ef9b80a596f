/*
 * Binds fragment_case_documents, a document list and an upload button, to a CasesViewModel held as
 * an Object. Setting the model is what makes the button work: setCasesViewModel gives the button a
 * click listener that asks the model to show its file-picker dialog. The list is only looked up;
 * nothing here fills it or reads the model afterwards.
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

/** Binding for fragment_case_documents; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentCaseDocumentsBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.listviews.ShareRecyclerView caseDocumentList;
  @NonNull
  public final android.view.View fabUploadDocument;

  @Nullable
  protected Object mCasesViewModel;

  public FragmentCaseDocumentsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.caseDocumentList = root.findViewById(R.id.case_document_list);
    this.fabUploadDocument = root.findViewById(R.id.fab_upload_document);
    setRootTag(root);
  }

  public void setCasesViewModel(@Nullable Object casesViewModel) {
    // setOnClickListener replaces any previous listener, so the button always calls the model
    // passed in the latest call. The cast to CasesViewModel happens at click time, not here.
    this.mCasesViewModel = casesViewModel;
    // the upload button's onClick: casesViewModel.showFilePickerAlertDialog()
    fabUploadDocument.setOnClickListener(v -> ((de.gartania.share.base.viewmodel.CasesViewModel) casesViewModel).showFilePickerAlertDialog());
  }

  @Nullable
  public Object getCasesViewModel() {
    return mCasesViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.casesViewModel == variableId) { setCasesViewModel((Object) variable); return true; }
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
  public static FragmentCaseDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the binding class registered for the layout id and constructs it. With
    // attachToRoot false, the view gets layout params from root but is not added to it.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_case_documents, root, attachToRoot);
  }

  @NonNull
  public static FragmentCaseDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_case_documents, null, false);
  }

  public static FragmentCaseDocumentsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
