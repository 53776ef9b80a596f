/*
 * Binds a document and a file view model to an upload-progress layout. The root layout is visible
 * only while the view model's current file entity has the document's file id and the status
 * UPLOADING, and the progress bar shows that entity's progress. Each setter stores its variable,
 * sets its dirty bit and requests a rebind. A change in the observed LiveData sets bit 0x1 through
 * onFieldChange. executeBindings takes the bits and clears them under the object lock, recomputes
 * only the values the set bits touch, and writes only the affected views.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.mobile.R;

public class FileUploadingProgressViewBindingImpl extends FileUploadingProgressViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the icon, which has an id but no bound expression, is listed here, at slot 2. The
        // root (slot 0) and the progress bar (slot 1) carry bound expressions, and mapBindings
        // finds them by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_uploading_icon, 2);
    }
    // views
    private final RelativeLayout mboundView0;

    public FileUploadingProgressViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 3 must be one more than the highest slot index used, here slot 2 for
        // the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FileUploadingProgressViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observable slot, id 0, which executeBindings
        // fills with the view model's fileEntity LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the binding tags once the views are mapped leaves the tags free for other use.
        this.mboundView0.setTag(null);
        this.pbUploadingProgress.setTag(null);
        setRootTag(root);
        // Running a full invalidation at construction makes the first pass write both the
        // visibility and the progress.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR; 0x8 lies inside both masks used in
                // executeBindings, 0xf and 0xd, so every view write runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 35 and 45 select the document and the view model. Any other id returns false and
        // stores nothing, while a value of the wrong type throws ClassCastException on the cast.
        if (35 == variableId) {
            setDocument((de.gartania.share.base.data.room.entity.DocumentEntity) variable);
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
    public void setDocument(de.gartania.share.base.data.room.entity.DocumentEntity Document) {
        this.mDocument = Document;
        synchronized(this) {
            // Bit 0x2 is inside mask 0xf but not 0xd. A new document therefore recomputes the
            // visibility, but the progress bar is not written.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setFileViewModel(de.gartania.share.base.fileManagement.FileViewModel FileViewModel) {
        this.mFileViewModel = FileViewModel;
        synchronized(this) {
            // Bit 0x4 is inside both masks, so a new view model re-registers the LiveData and
            // updates both the visibility and the progress.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the only registration made, in executeBindings. Returning true
                // tells the base class to schedule a rebind.
                return onChangeFileViewModelFileEntity((androidx.lifecycle.LiveData<de.gartania.share.base.fileManagement.FileEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFileViewModelFileEntity(androidx.lifecycle.LiveData<de.gartania.share.base.fileManagement.FileEntity> FileViewModelFileEntity, int fieldId) {
        // Only field id 0 (the whole value changed) marks the binding dirty; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the bits inside the lock means a setter that runs during
            // this pass sets fresh bits and triggers another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.gartania.share.base.data.room.entity.DocumentEntity document = mDocument;
        int fileUploadingVisibility = 0;
        androidx.lifecycle.LiveData<de.gartania.share.base.fileManagement.FileEntity> fileViewModelFileEntity = null;
        de.gartania.share.base.fileManagement.FileViewModel fileViewModel = mFileViewModel;
        java.lang.Integer documentFileId = null;
        boolean isCurrentFileBeingUploading = false;
        java.lang.Integer fileViewModelFileEntityId = null;
        de.gartania.share.base.fileManagement.FileEntity fileViewModelFileEntityGetValue = null;
        boolean fileEntityStatusUPLOADINGFileViewModelFileEntityGetValueFileEntityStatusUPLOADING = false;
        boolean fileEntityStatusUPLOADING = false;
        de.gartania.share.base.fileManagement.FileEntity.Status fileViewModelFileEntityGetValueFileEntity = null;
        int pbUploadingProgressProgress = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                if (document != null) {
                    // read document.fileId
                    documentFileId = document.getFileId();
                }


                if (fileViewModel != null) {
                    // read fileViewModel.fileEntity
                    fileViewModelFileEntity = fileViewModel.getFileEntity();
                }
            // This rebinds observer slot 0 to the current LiveData. When the view model is null,
            // null is passed, so slot 0 no longer follows a previous LiveData.
            updateLiveDataRegistration(0, fileViewModelFileEntity);


                // A LiveData that has not been given a value yet returns null, which leaves the
                // id, the status and the progress at their defaults.
                if (fileViewModelFileEntity != null) {
                    // read fileViewModel.fileEntity.getValue()
                    fileViewModelFileEntityGetValue = fileViewModelFileEntity.getValue();
                }


                if (fileViewModelFileEntityGetValue != null) {
                    // read fileViewModel.fileEntity.getValue().getId()
                    fileViewModelFileEntityId = fileViewModelFileEntityGetValue.getId();
                }


                // read fileViewModel.fileEntity.getValue().getId() == document.fileId, compared by value
                isCurrentFileBeingUploading = java.util.Objects.equals(fileViewModelFileEntityId, documentFileId);
            // Objects.equals treats two nulls as equal. With no document file id and no entity,
            // the ids match, but the null status below is not UPLOADING, so the layout stays gone.
            // Bits 0x20 and 0x10 are set only in the local copy and select which branch below is
            // evaluated.
            if((dirtyFlags & 0xfL) != 0) {
                if(isCurrentFileBeingUploading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // The status is read only when the ids matched, that is, when bit 0x20 was set just above.
        if ((dirtyFlags & 0x20L) != 0) {



                if (fileViewModelFileEntityGetValue != null) {
                    // read fileViewModel.fileEntity.getValue().getStatus()
                    fileViewModelFileEntityGetValueFileEntity = fileViewModelFileEntityGetValue.getStatus();
                }


                // read fileViewModel.fileEntity.getValue().getStatus() == FileEntity.Status.UPLOADING
                fileEntityStatusUPLOADINGFileViewModelFileEntityGetValueFileEntityStatusUPLOADING = (fileViewModelFileEntityGetValueFileEntity) == (de.gartania.share.base.fileManagement.FileEntity.Status.UPLOADING);
        }
        // Visibility 0 is View.VISIBLE. For example, entity id 7 with document file id 7 and
        // status UPLOADING gives VISIBLE, while id 7 against 8 gives GONE whatever the status.
        if ((dirtyFlags & 0xfL) != 0) {

                // read (fileViewModel.fileEntity.getValue().getId() == document.fileId) ? (fileViewModel.fileEntity.getValue().getStatus() == FileEntity.Status.UPLOADING) : false
                fileEntityStatusUPLOADING = ((isCurrentFileBeingUploading)) ? (fileEntityStatusUPLOADINGFileViewModelFileEntityGetValueFileEntityStatusUPLOADING) : (false);
            if((dirtyFlags & 0xfL) != 0) {
                if(fileEntityStatusUPLOADING) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read (fileViewModel.fileEntity.getValue().getId() == document.fileId) ? (fileViewModel.fileEntity.getValue().getStatus() == FileEntity.Status.UPLOADING) ? View.VISIBLE : View.GONE : View.GONE
            fileUploadingVisibility = ((fileEntityStatusUPLOADING)) ? (0) : (android.view.View.GONE);
        }
        // The progress is read whether or not the ids match, so the bar follows the entity's
        // progress even while the layout is hidden. A null entity leaves it at 0.
        if ((dirtyFlags & 0xdL) != 0) {



                if (fileViewModelFileEntityGetValue != null) {
                    // read fileViewModel.fileEntity.getValue().getProgress()
                    pbUploadingProgressProgress = fileViewModelFileEntityGetValue.getProgress();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView0.setVisibility(fileUploadingVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.pbUploadingProgress.setProgress(pbUploadingProgressProgress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fileViewModel.fileEntity.getValue()
        flag 1 (0x2L): document
        flag 2 (0x4L): fileViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): fileViewModel.fileEntity.getValue().getId() == document.fileId is false
        flag 5 (0x20L): fileViewModel.fileEntity.getValue().getId() == document.fileId is true
        flag 6 (0x40L): (fileViewModel.fileEntity.getValue().getId() == document.fileId) ? (fileViewModel.fileEntity.getValue().getStatus() == FileEntity.Status.UPLOADING) : false is false
        flag 7 (0x80L): (fileViewModel.fileEntity.getValue().getId() == document.fileId) ? (fileViewModel.fileEntity.getValue().getStatus() == FileEntity.Status.UPLOADING) : false is true
    flag mapping end*/
}
