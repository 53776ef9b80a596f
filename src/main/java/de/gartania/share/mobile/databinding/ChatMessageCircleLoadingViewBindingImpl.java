/*
 * Shows a circular progress overlay on a chat message. It is visible while the message's file is
 * downloading or uploading, or while the message is sending or has failed to send, and hidden
 * otherwise. The FileViewModel supplies a LiveData<FileEntity>, which executeBindings registers as
 * observed field 0. Each emission then sets dirty bit 0x1 through onFieldChange, so progress and
 * visibility refresh without any setter being called. The cancel icon's click runs through
 * mCallback26 into _internalCallbackOnClick, which asks the view model to cancel loading for the
 * current message. Setters and LiveData changes all meet in mDirtyFlags under the object's lock.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.gartania.share.base.data.room.entity.MessageEntity;
import de.gartania.share.base.fileManagement.FileEntity;
import de.gartania.share.base.fileManagement.FileViewModel;
import de.gartania.share.mobile.generated.callback.OnClickListener;

public class ChatMessageCircleLoadingViewBindingImpl extends ChatMessageCircleLoadingViewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback26;

    public ChatMessageCircleLoadingViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: 0 is the RelativeLayout, 1 the cancel ImageView, 2 the
        // ProgressBar; no view is looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatMessageCircleLoadingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which executeBindings uses for the
        // chatMessageFileEntity LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        this.ivChatMessageCircleLoadingCancel.setTag(null);
        this.pbChatMessageCircleLoadingStatus.setTag(null);
        this.rlChatMessageCircleLoading.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new OnClickListener(this, 1);
        // mCallback26 is created just before this call, so the first pass (bit 0x8) has a listener
        // to attach to the cancel icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the click listener, and it lies inside both
                // the 0xb and 0xf masks, so a full invalidate refreshes progress and visibility
                // too.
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
        // 45 and 75 match the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (45 == variableId) {
            setFileViewModel((FileViewModel) variable);
        }
        else if (75 == variableId) {
            setMessageEntity((MessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFileViewModel(@Nullable FileViewModel FileViewModel) {
        this.mFileViewModel = FileViewModel;
        synchronized(this) {
            // Bit 0x2 lies in both 0xb and 0xf, so a new view model refreshes the progress value,
            // the visibility and the LiveData registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setMessageEntity(@Nullable MessageEntity MessageEntity) {
        this.mMessageEntity = MessageEntity;
        synchronized(this) {
            // Bit 0x4 lies in 0xf but not in 0xb, so a new message recomputes visibility while the
            // progress bar keeps its value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot passed to updateLiveDataRegistration in executeBindings; any
        // other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFileViewModelChatMessageFileEntity((LiveData<FileEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFileViewModelChatMessageFileEntity(LiveData<FileEntity> FileViewModelChatMessageFileEntity, int fieldId) {
        // LiveData updates arrive with fieldId 0; returning true makes the base class schedule a
        // rebind, and bit 0x1 drives it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileViewModel fileViewModel = mFileViewModel;
        MessageEntity messageEntity = mMessageEntity;
        int fileViewModelChatMessageFileEntityProgress = 0;
        LiveData<FileEntity> fileViewModelChatMessageFileEntity = null;
        FileEntity fileViewModelChatMessageFileEntity2 = null;
        FileEntity.Status fileViewModelChatMessageFileEntityStatus = null;
        boolean fileViewModelChatMessageFileEntityStatusDOWNLOADING = false;
        boolean fileViewModelChatMessageFileEntityStatusUPLOADING = false;
        boolean fileViewModelChatMessageFileEntityStatusDOWNLOADINGUPLOADING = false;
        MessageEntity.SendingState messageEntityGetSendingState = null;
        boolean messageEntityGetSendingStateFAILTOSENDSENDING = false;
        boolean rlChatMessageCircleLoadingShown = true;
        int rlChatMessageCircleLoadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {

                if (fileViewModel != null) {
                    // read fileViewModel.chatMessageFileEntity
                    fileViewModelChatMessageFileEntity = fileViewModel.getChatMessageFileEntity();
                }
                // Registers slot 0 on the current LiveData, or clears the slot when it is null, so
                // swapping the view model moves observation to the new LiveData.
                updateLiveDataRegistration(0, fileViewModelChatMessageFileEntity);

                // Before the first emission, getValue can be null; status then stays null and
                // progress stays 0.
                if (fileViewModelChatMessageFileEntity != null) {
                    // read fileViewModel.chatMessageFileEntity.getValue()
                    fileViewModelChatMessageFileEntity2 = fileViewModelChatMessageFileEntity.getValue();
                }

                if (fileViewModelChatMessageFileEntity2 != null) {
                    // read fileViewModel.chatMessageFileEntity.getValue().status
                    fileViewModelChatMessageFileEntityStatus = fileViewModelChatMessageFileEntity2.getStatus();
                }

                // read fileViewModel.chatMessageFileEntity.getValue().status == FileEntity.Status.DOWNLOADING
                fileViewModelChatMessageFileEntityStatusDOWNLOADING = (fileViewModelChatMessageFileEntityStatus) == (FileEntity.Status.DOWNLOADING);
            // These bits decide whether UPLOADING still needs checking: 0x10 (not downloading)
            // enables the comparison at the 0x10 test below, while 0x20 skips it.
            if((dirtyFlags & 0xfL) != 0) {
                if(fileViewModelChatMessageFileEntityStatusDOWNLOADING) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Mask 0xb leaves out the message bit 0x4, so progress is re-read only for a LiveData
            // emission, a new view model or a full invalidate.
            if ((dirtyFlags & 0xbL) != 0) {

                if (fileViewModelChatMessageFileEntity2 != null) {
                    // read fileViewModel.chatMessageFileEntity.getValue().progress
                    fileViewModelChatMessageFileEntityProgress = fileViewModelChatMessageFileEntity2.getProgress();
                }
            }
        }

        // Example: status DOWNLOADING sets 0x20, not 0x10, so this test is skipped and the
        // uploading flag stays false; the combined flag is already true from downloading.
        if ((dirtyFlags & 0x10L) != 0) {

                // read fileViewModel.chatMessageFileEntity.getValue().status == FileEntity.Status.UPLOADING
                fileViewModelChatMessageFileEntityStatusUPLOADING = (fileViewModelChatMessageFileEntityStatus) == (FileEntity.Status.UPLOADING);
        }

        if ((dirtyFlags & 0xfL) != 0) {

                // is downloading ? true : uploading
                fileViewModelChatMessageFileEntityStatusDOWNLOADINGUPLOADING = ((fileViewModelChatMessageFileEntityStatusDOWNLOADING) ? (true) : (fileViewModelChatMessageFileEntityStatusUPLOADING));
            if((dirtyFlags & 0xfL) != 0) {
                // 0x40 (neither downloading nor uploading) means the message's sending state must
                // decide visibility; 0x80 means the file status already decided it.
                if(fileViewModelChatMessageFileEntityStatusDOWNLOADINGUPLOADING) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // The message's sending state is read only when the file is neither downloading nor
        // uploading, because otherwise the overlay is shown regardless.
        if ((dirtyFlags & 0x40L) != 0) {

                if (messageEntity != null) {
                    // read messageEntity.sendingState
                    messageEntityGetSendingState = messageEntity.getSendingState();
                }

                // read messageEntity.getSendingState() == FAIL_TO_SEND | messageEntity.getSendingState() == SENDING
                messageEntityGetSendingStateFAILTOSENDSENDING = ((messageEntityGetSendingState) == (MessageEntity.SendingState.SENDING)) | ((messageEntityGetSendingState) == (MessageEntity.SendingState.FAIL_TO_SEND));
        }

        // Example: no file value and a FAIL_TO_SEND message give downloading false, then 0x10,
        // uploading false, combined false, then 0x40, and sending-state true, so the overlay is
        // VISIBLE. With status UPLOADING it is VISIBLE whatever the message state.
        if ((dirtyFlags & 0xfL) != 0) {

                // is downloadingOrUploading ? true : sendingOrFailedToSend
                rlChatMessageCircleLoadingShown = ((fileViewModelChatMessageFileEntityStatusDOWNLOADINGUPLOADING) ? (true) : (messageEntityGetSendingStateFAILTOSENDSENDING));
            if((dirtyFlags & 0xfL) != 0) {
                if(rlChatMessageCircleLoadingShown) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // is rlChatMessageCircleLoadingShown ? View.VISIBLE : View.GONE
                rlChatMessageCircleLoadingViewVISIBLEViewGONE = ((rlChatMessageCircleLoadingShown) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full invalidate, because it stays the same; it
            // reads the current fields when clicked.
            this.ivChatMessageCircleLoadingCancel.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Written even when there is no file value, which resets the bar to 0.
            this.pbChatMessageCircleLoadingStatus.setProgress(fileViewModelChatMessageFileEntityProgress);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.rlChatMessageCircleLoading.setVisibility(rlChatMessageCircleLoadingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The fields are read at click time, so the latest setter values are used. A null view
        // model makes the click do nothing, while messageEntity is passed on as it is, including
        // null.
        MessageEntity messageEntity = mMessageEntity;
        FileViewModel fileViewModel = mFileViewModel;
        boolean fileViewModelJavaLangObjectNull = false;

        fileViewModelJavaLangObjectNull = (fileViewModel) != (null);
        if (fileViewModelJavaLangObjectNull) {

            fileViewModel.cancelLoadingChatMessageFile(messageEntity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fileViewModel.chatMessageFileEntity
        flag 1 (0x2L): fileViewModel
        flag 2 (0x4L): messageEntity
        flag 3 (0x8L): null
        flag 4 (0x10L): status == FileEntity.Status.DOWNLOADING is false
        flag 5 (0x20L): status == FileEntity.Status.DOWNLOADING is true
        flag 6 (0x40L): downloading or uploading is false
        flag 7 (0x80L): downloading or uploading is true
        flag 8 (0x100L): loading circle hidden
        flag 9 (0x200L): loading circle shown
    flag mapping end*/
}
