/*
 * Holds the single PDF view of the fragment_workflow_pdf layout, along with two untyped view-model
 * variables. The constructor looks the view up once by id and tags the root, so
 * DataBindingUtil.bind can return this instance later. inflate and bind both go through
 * DataBindingUtil. setVariable sends each variable id to its setter, and the setter only stores
 * the object. Setting a view model therefore changes nothing on screen, and the binding never
 * reports pending work.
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

/** Binding for fragment_workflow_pdf; the layout's binding expressions are not part of the sources, so it holds its views and variables. */
public class FragmentWorkflowPdfBinding extends ViewDataBinding {
  @NonNull
  public final de.gartania.share.mobile.utils.SharePDFView sharePdfView;

  @Nullable
  protected Object mWorkflowViewModel;

  @Nullable
  protected Object mFileViewModel;

  public FragmentWorkflowPdfBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Passes zero local fields, so nothing is observed and onFieldChange always returns false.
    super(bindingComponent, root, 0);
    this.sharePdfView = root.findViewById(R.id.share_pdf_view);
    // setRootTag stores this binding on the root view, which is how DataBindingUtil.bind and
    // getBinding find it again.
    setRootTag(root);
  }

  public void setWorkflowViewModel(@Nullable Object workflowViewModel) {
    this.mWorkflowViewModel = workflowViewModel;
  }

  @Nullable
  public Object getWorkflowViewModel() {
    return mWorkflowViewModel;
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
    if (BR.fileViewModel == variableId) { setFileViewModel((Object) variable); return true; }
    if (BR.workflowViewModel == variableId) { setWorkflowViewModel((Object) variable); return true; }
    // Returning false tells the caller the id belongs to no variable of this layout.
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
  public static FragmentWorkflowPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_pdf, root, attachToRoot);
  }

  @NonNull
  public static FragmentWorkflowPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_workflow_pdf, null, false);
  }

  public static FragmentWorkflowPdfBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
