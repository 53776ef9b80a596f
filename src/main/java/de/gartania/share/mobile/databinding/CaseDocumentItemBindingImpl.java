/*
 * Fills one case-document list row from a CaseDocumentEntity and a FileViewModel: the document
 * name, an "updated" line with the formatted last-modified time, a type icon, and whether the
 * options icon shows. Each setter stores its variable, sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock, then writes only the views
 * whose inputs are marked dirty. Bit 0x1 is the document, 0x4 the file view model and 0x8 a full
 * refresh. The cases view model is stored but sets no bit and feeds no view.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.base.data.room.entity.CaseDocumentEntity;

public class CaseDocumentItemBindingImpl extends CaseDocumentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by id, so every slot of the five-element bindings array
     * comes from a tagged view in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CaseDocumentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array: slot 0 is the root layout and slots 1 to 4 are
        // the four bound child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CaseDocumentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange always returning
        // false. Slot order is 4 options icon, 3 modified date, 2 name and 1 type icon.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.ivDocumentOptions.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDocumentModifiedOnDate.setTag(null);
        this.tvDocumentName.setTag(null);
        this.typeIcon.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The refresh bit 0x8 is inside both masks used later, 0xd and 0x9, so every
                // branch runs. Assigning it replaces any pending bits, and the full pass covers
                // them anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 15, 20 and 45 select the document, cases view model and file view model. An
        // unknown id returns false so the caller knows this layout has no such variable.
        if (15 == variableId) {
            setCaseDocument((CaseDocumentEntity) variable);
        }
        else if (20 == variableId) {
            setCasesViewModel((de.gartania.share.base.viewmodel.CasesViewModel) variable);
        }
        else if (45 == variableId) {
            setFileViewModel((de.gartania.share.base.fileManagement.FileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCaseDocument(@Nullable CaseDocumentEntity CaseDocument) {
        this.mCaseDocument = CaseDocument;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        // notifyPropertyChanged(15) informs this binding's listeners, and requestRebind schedules
        // the executeBindings pass that reads the new document.
        super.requestRebind();
    }
    @Override
    public void setCasesViewModel(@Nullable de.gartania.share.base.viewmodel.CasesViewModel CasesViewModel) {
        // No dirty bit or rebind here, because no expression in executeBindings reads this view
        // model; flag 0x2 is never set.
        this.mCasesViewModel = CasesViewModel;
    }
    @Override
    public void setFileViewModel(@Nullable de.gartania.share.base.fileManagement.FileViewModel FileViewModel) {
        this.mFileViewModel = FileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter running during this
            // pass marks bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.gartania.share.base.data.room.entity.CaseDocumentEntity caseDocument = mCaseDocument;
        java.lang.String tvDocumentModifiedOnDateAndroidStringUpdatedUtilityKtGetFormattedDateTimeCaseDocumentContentLastModifiedOn = null;
        de.gartania.share.base.fileManagement.FileViewModel fileViewModel = mFileViewModel;
        boolean fileViewModelIsFolderCaseDocumentBoolean0 = false;
        java.lang.String caseDocumentContentLastModifiedOn = null;
        java.lang.String caseDocumentContentName = null;
        int fileViewModelIsFolderCaseDocumentBooleanVIVISIBLEVIGONE = 0;
        de.gartania.share.base.data.room.entity.DocumentEntity caseDocumentContent = null;
        java.lang.String caseDocumentContentLastModifiedOnUtilityKtGetFormattedDateTimeCaseDocumentContentLastModifiedOn = null;
        boolean caseDocumentContentLastModifiedOnNull = false;
        int caseDocumentContentLastModifiedOnNullVIVISIBLEVIGONE = 0;

        // Mask 0xd means the document, the file view model or a refresh changed; the options-icon
        // visibility depends on both variables.
        if ((dirtyFlags & 0xdL) != 0) {


            // Mask 0x9 means the document or a refresh; the name, date text, date visibility and
            // type icon depend on the document alone.
            if ((dirtyFlags & 0x9L) != 0) {

                // With a null document or null content, the name and last-modified stay null, and
                // null is passed to getFormattedDateTime.
                if (caseDocument != null) {
                    // read caseDocument.content
                    caseDocumentContent = caseDocument.getContent();
                }


                if (caseDocumentContent != null) {
                    // read caseDocument.content.lastModifiedOn
                    caseDocumentContentLastModifiedOn = caseDocumentContent.getLastModifiedOn();
                    // read caseDocument.content.name
                    caseDocumentContentName = caseDocumentContent.getName();
                }
                // read de.gartania.share.base.utility.UtilityKt.getFormattedDateTime(caseDocument.content.lastModifiedOn)
                caseDocumentContentLastModifiedOnUtilityKtGetFormattedDateTimeCaseDocumentContentLastModifiedOn = de.gartania.share.base.utility.UtilityKt.getFormattedDateTime(caseDocumentContentLastModifiedOn);


                // read (caseDocument.content.lastModifiedOn) != (null)
                caseDocumentContentLastModifiedOnNull = (caseDocumentContentLastModifiedOn) != (null);
            // Records in the local flags which side of the null test was taken: 0x80 when a
            // last-modified value exists, 0x40 when it is null.
            if((dirtyFlags & 0x9L) != 0) {
                if(caseDocumentContentLastModifiedOnNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read @string/updated(UtilityKt.getFormattedDateTime(caseDocument.content.lastModifiedOn))
                tvDocumentModifiedOnDateAndroidStringUpdatedUtilityKtGetFormattedDateTimeCaseDocumentContentLastModifiedOn = tvDocumentModifiedOnDate.getResources().getString(de.gartania.share.mobile.R.string.updated, caseDocumentContentLastModifiedOnUtilityKtGetFormattedDateTimeCaseDocumentContentLastModifiedOn);
                // read (caseDocument.content.lastModifiedOn) != (null) ? View.VISIBLE : View.GONE
                caseDocumentContentLastModifiedOnNullVIVISIBLEVIGONE = caseDocumentContentLastModifiedOnNull ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // Without a file view model, isFolder is not called and stays false, so the options
            // icon ends up VISIBLE.
            if (fileViewModel != null) {
                // read fileViewModel.isFolder(caseDocument)
                fileViewModelIsFolderCaseDocumentBoolean0 = fileViewModel.isFolder(caseDocument);
            }
            if((dirtyFlags & 0xdL) != 0) {
                // 0x20 marks a folder result and 0x10 a non-folder result, matching the flag
                // mapping below.
                if(fileViewModelIsFolderCaseDocumentBoolean0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read fileViewModel.isFolder(caseDocument) ? View.GONE : View.VISIBLE
                fileViewModelIsFolderCaseDocumentBooleanVIVISIBLEVIGONE = fileViewModelIsFolderCaseDocumentBoolean0 ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // A folder hides the options icon (GONE). Any other document, or a missing view model,
            // shows it.
            this.ivDocumentOptions.setVisibility(fileViewModelIsFolderCaseDocumentBooleanVIVISIBLEVIGONE);
        }
        // Example: the content has a name but lastModifiedOn is null. The name is shown, and the
        // date view still receives the "updated" text built from null but is set to GONE.
        if ((dirtyFlags & 0x9L) != 0) {

            // The icon adapter receives the content entity, which may be null when no document is
            // set.
            de.gartania.share.mobile.utils.DataBindingAdapters.setDocumentIcon(this.typeIcon, caseDocumentContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDocumentModifiedOnDate, tvDocumentModifiedOnDateAndroidStringUpdatedUtilityKtGetFormattedDateTimeCaseDocumentContentLastModifiedOn);
            this.tvDocumentModifiedOnDate.setVisibility(caseDocumentContentLastModifiedOnNullVIVISIBLEVIGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDocumentName, caseDocumentContentName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): caseDocument
        flag 1 (0x2L): casesViewModel
        flag 2 (0x4L): fileViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): fileViewModel.isFolder(caseDocument) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): fileViewModel.isFolder(caseDocument) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): caseDocument.content.lastModifiedOn != null ? View.VISIBLE : View.GONE
        flag 7 (0x80L): caseDocument.content.lastModifiedOn != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
