/*
 * Holds the case document row's four views and three layout variables: a case document, the cases
 * view model and a file view model. The variable setters are abstract, and the getters return the
 * protected fields that those setters are meant to fill. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.case_document_item. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class CaseDocumentItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they always refer to the views
   * of the inflated root.
   */
  @NonNull
  public final android.widget.ImageView ivDocumentOptions;
  @NonNull
  public final android.widget.TextView tvDocumentModifiedOnDate;
  @NonNull
  public final android.widget.TextView tvDocumentName;
  @NonNull
  public final android.widget.ImageView typeIcon;
  /**
   * The variable fields are protected so a subclass setter can write them; each stays null until
   * its setter is called.
   */
  @Nullable
  protected de.gartania.share.base.data.room.entity.CaseDocumentEntity mCaseDocument;
  @Nullable
  protected de.gartania.share.base.viewmodel.CasesViewModel mCasesViewModel;
  @Nullable
  protected de.gartania.share.base.fileManagement.FileViewModel mFileViewModel;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which sizes its observable-field
   * tracking from it.
   */
  protected CaseDocumentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivDocumentOptions, android.widget.TextView tvDocumentModifiedOnDate, android.widget.TextView tvDocumentName, android.widget.ImageView typeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDocumentOptions = ivDocumentOptions;
    this.tvDocumentModifiedOnDate = tvDocumentModifiedOnDate;
    this.tvDocumentName = tvDocumentName;
    this.typeIcon = typeIcon;
  }

  /**
   * getCaseDocument returns mCaseDocument, so it reflects a new value only if the implementing
   * setter writes that field.
   */
  public abstract void setCaseDocument(@Nullable de.gartania.share.base.data.room.entity.CaseDocumentEntity caseDocument);

  @Nullable
  public de.gartania.share.base.data.room.entity.CaseDocumentEntity getCaseDocument() {
    return mCaseDocument;
  }

  public abstract void setCasesViewModel(@Nullable de.gartania.share.base.viewmodel.CasesViewModel casesViewModel);

  @Nullable
  public de.gartania.share.base.viewmodel.CasesViewModel getCasesViewModel() {
    return mCasesViewModel;
  }

  /**
   * Same contract as the other setters: getFileViewModel returns only what the implementation
   * stores in mFileViewModel.
   */
  public abstract void setFileViewModel(@Nullable de.gartania.share.base.fileManagement.FileViewModel fileViewModel);

  @Nullable
  public de.gartania.share.base.fileManagement.FileViewModel getFileViewModel() {
    return mFileViewModel;
  }

  @NonNull
  public static CaseDocumentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, filling in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaseDocumentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.case_document_item and returns its binding. attachToRoot
    // true adds the row to root at once, which item adapters usually avoid.
    return ViewDataBinding.<CaseDocumentItemBinding>inflateInternal(inflater, R.layout.case_document_item, root, attachToRoot, component);
  }

  @NonNull
  public static CaseDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaseDocumentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the layout's own layout_ attributes are not resolved against
    // any parent.
    return ViewDataBinding.<CaseDocumentItemBinding>inflateInternal(inflater, R.layout.case_document_item, null, false, component);
  }

  public static CaseDocumentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CaseDocumentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from case_document_item; a root from another
    // layout yields a different binding type.
    return (CaseDocumentItemBinding)bind(component, view, R.layout.case_document_item);
  }
}
