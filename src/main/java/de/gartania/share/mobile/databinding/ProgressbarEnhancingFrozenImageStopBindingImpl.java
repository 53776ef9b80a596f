/*
 * Drives a card whose progress bar tracks a frozen picture. The call view model supplies three
 * LiveData values: the frozen state, the current picture size and the total picture size.
 * executeBindings registers each one in its own local field slot and copies the current values
 * into the views. A LiveData change arrives at onFieldChange, which sets that source's bit (0x1,
 * 0x2 or 0x4); setCallViewModel sets 0x8 and invalidateAll sets 0x10. The card's fade follows the
 * state, the bar's maximum follows the total size, and its progress animation follows both the
 * state and the current size.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import de.gartania.share.mobile.R;

public class ProgressbarEnhancingFrozenImageStopBindingImpl extends ProgressbarEnhancingFrozenImageStopBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // call_rec_notification has no expression and takes slot 2; the card and progress bar take
        // slots 0 and 1.
        sViewsWithIds.put(R.id.call_rec_notification, 2);
    }

    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final ProgressBar mboundView1;

    public ProgressbarEnhancingFrozenImageStopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }
    private ProgressbarEnhancingFrozenImageStopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local field slots, one for each LiveData registration. Slots 0 to
        // 2 match the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[2]
        );

        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is contained in every mask used by executeBindings (0x1f, 0x1b, 0x1c and 0x19),
            // so everything is recomputed.
            mDirtyFlags = 0x10L;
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
        // Dispatches by variable id. An unknown id returns false, and a value of the wrong type
        // fails the cast.
        if (12 == variableId) {
            setCallViewModel((de.gartania.share.base.stop.CallFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallViewModel(@Nullable de.gartania.share.base.stop.CallFragmentViewModel CallViewModel) {
        // Bit 0x8 passes every mask, so a new view model causes all three LiveData values to be
        // read again and re-registered.
        this.mCallViewModel = CallViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(de.gartania.share.mobile.BR.callViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration: 0 is the state,
        // 1 the current size and 2 the total size. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeCallViewModelFrozenState((androidx.lifecycle.LiveData<de.gartania.share.base.stop.CallActivityViewModel.FrozenState>) object, fieldId);
            case 1 :
                return onChangeCallViewModelFrozenPictureCurrentSize((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeCallViewModelFrozenPictureTotalSize((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCallViewModelFrozenState(androidx.lifecycle.LiveData<de.gartania.share.base.stop.CallActivityViewModel.FrozenState> CallViewModelFrozenState, int fieldId) {
        // Only a notification for all fields, which is the id LiveData changes carry, marks the
        // state dirty. Returning true tells the base class that a rebind is needed.
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which is part of only the 0x1b mask, so a size change alone refreshes just
     * the progress animation.
     */
    private boolean onChangeCallViewModelFrozenPictureCurrentSize(androidx.lifecycle.LiveData<java.lang.Integer> CallViewModelFrozenPictureCurrentSize, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which is part of only the 0x1c mask, so only the bar's maximum is refreshed.
     */
    private boolean onChangeCallViewModelFrozenPictureTotalSize(androidx.lifecycle.LiveData<java.lang.Integer> CallViewModelFrozenPictureTotalSize, int fieldId) {
        if (fieldId == de.gartania.share.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so bits set by a change that arrives
        // mid-bind schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> callViewModelFrozenPictureTotalSize = null;
        int callViewModelFrozenPictureTotalSizeSafeUnboxJavaLangObjectNull = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> callViewModelFrozenPictureCurrentSize = null;
        boolean callViewModelFrozenStateUNFROZENJavaLangObjectNullCallViewModelFrozenStateFROZENViewAlphaAnimatorCallViewModelFrozenStateUNFROZENJavaLangObjectNull = false;
        java.lang.Integer callViewModelFrozenPictureCurrentSizeValue = null;
        de.gartania.share.base.stop.CallActivityViewModel.FrozenState callViewModelFrozenState = null;
        de.gartania.share.base.stop.CallFragmentViewModel callViewModel = mCallViewModel;
        boolean callViewModelFrozenStateFROZENViewAlphaAnimator = false;
        androidx.lifecycle.LiveData<de.gartania.share.base.stop.CallActivityViewModel.FrozenState> callViewModelFrozenState1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x1b covers the state, the current size, the view model and invalidation. State
                // and current size are read together because the progress animation needs both.
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (callViewModel != null) {
                        // read callViewModel.frozenState
                        callViewModelFrozenState1 = callViewModel.getFrozenState();
                        // read callViewModel.frozenPictureCurrentSize
                        callViewModelFrozenPictureCurrentSize = callViewModel.getFrozenPictureCurrentSize();
                    }

                    // Registration runs even when a LiveData is null, so each slot always tracks
                    // the current view model's LiveData. Delivery of updates depends on a
                    // lifecycle owner being set on this binding.
                    updateLiveDataRegistration(0, callViewModelFrozenState1);
                    updateLiveDataRegistration(1, callViewModelFrozenPictureCurrentSize);


                    if (callViewModelFrozenState1 != null) {
                        // read callViewModel.frozenState.getValue()
                        callViewModelFrozenState = callViewModelFrozenState1.getValue();
                    }
                    if (callViewModelFrozenPictureCurrentSize != null) {
                        // read callViewModel.frozenPictureCurrentSize.getValue()
                        callViewModelFrozenPictureCurrentSizeValue = callViewModelFrozenPictureCurrentSize.getValue();
                    }

                    // The 0x19 mask excludes the current-size bit, so a size change alone leaves
                    // the fade flags untouched. FROZEN gives true and true; UNFROZEN gives false
                    // and false; a null state gives false and true, because null differs from
                    // UNFROZEN.
                    if((dirtyFlags & 0x19L) != 0) {
                        // read callViewModel.frozenState != FrozenState.UNFROZEN
                        callViewModelFrozenStateUNFROZENJavaLangObjectNullCallViewModelFrozenStateFROZENViewAlphaAnimatorCallViewModelFrozenStateUNFROZENJavaLangObjectNull = (callViewModelFrozenState) != (de.gartania.share.base.stop.CallActivityViewModel.FrozenState.UNFROZEN);
                        // read callViewModel.frozenState == FrozenState.FROZEN
                        callViewModelFrozenStateFROZENViewAlphaAnimator = (callViewModelFrozenState) == (de.gartania.share.base.stop.CallActivityViewModel.FrozenState.FROZEN);
                    }
                }
                // 0x1c covers the total size, the view model and invalidation. safeUnbox maps a
                // null total to 0, so the bar's maximum is 0 until a value arrives.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (callViewModel != null) {
                            // read callViewModel.frozenPictureTotalSize
                            callViewModelFrozenPictureTotalSize = callViewModel.getFrozenPictureTotalSize();
                        }

                        updateLiveDataRegistration(2, callViewModelFrozenPictureTotalSize);


                        // read callViewModel.frozenPictureTotalSize.getValue()
                        java.lang.Integer callViewModelFrozenPictureTotalSizeJavaLangObjectNull = (callViewModelFrozenPictureTotalSize != null) ? callViewModelFrozenPictureTotalSize.getValue() : null;

                        // read safeUnbox(callViewModel.frozenPictureTotalSize.getValue())
                        callViewModelFrozenPictureTotalSizeSafeUnboxJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(callViewModelFrozenPictureTotalSizeJavaLangObjectNull);
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // The fade is applied only when the state, the view model or everything changed.
                // Both state booleans are passed to the adapter together with the two fixed
                // numbers.
                de.gartania.share.mobile.utils.DataBindingAdapters.setViewFadeOut(this.mboundView0, callViewModelFrozenStateFROZENViewAlphaAnimator, 1000, 1500, callViewModelFrozenStateUNFROZENJavaLangObjectNullCallViewModelFrozenStateFROZENViewAlphaAnimatorCallViewModelFrozenStateUNFROZENJavaLangObjectNull);
            }
        if ((dirtyFlags & 0x1cL) != 0) {
                // The maximum is set only when the total size changed, keeping it apart from the
                // progress updates.
                this.mboundView1.setMax(callViewModelFrozenPictureTotalSizeSafeUnboxJavaLangObjectNull);
            }
        if ((dirtyFlags & 0x1bL) != 0) {
                // The current size is passed without unboxing, so the adapter can receive null
                // when there is no view model or no value yet.
                de.gartania.share.mobile.utils.DataBindingAdapters.setProgressbarAnimation(this.mboundView1, callViewModelFrozenState, callViewModelFrozenPictureCurrentSizeValue);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callViewModel.frozenState
        flag 1 (0x2L): callViewModel.frozenPictureCurrentSize
        flag 2 (0x4L): callViewModel.frozenPictureTotalSize
        flag 3 (0x8L): callViewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
