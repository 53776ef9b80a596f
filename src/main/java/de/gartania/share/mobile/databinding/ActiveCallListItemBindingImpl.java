/*
 * Binds one active-call list row: a CallEntity supplies the row's name and participant text, and
 * an ActiveCallsManagerViewModel formats the row's date from that call. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only the text views whose inputs changed. The row observes no
 * LiveData or observable fields, so the text changes only when a setter or invalidateAll runs.
 */
package de.gartania.share.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;

import de.gartania.share.mobile.BR;

public class ActiveCallListItemBindingImpl extends ActiveCallListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActiveCallListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views from the layout; the private constructor casts index 0 to
        // the root LinearLayout and indices 1 to 3 to TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActiveCallListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers from the views once they are found, and
        // invalidateAll then schedules the first full bind.
        this.mboundView0.setTag(null);
        this.tvActiveCallDate.setTag(null);
        this.tvActiveCallName.setTag(null);
        this.tvActiveCallParticipants.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and lies inside both masks 0x7 and 0x5 in
                // executeBindings, so every text view is rewritten on the next pass; assigning
                // instead of OR-ing drops other bits, which 0x4 covers anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type for a known id fails the cast with a
        // ClassCastException.
        if (BR.call == variableId) {
            setCall((de.gartania.share.base.data.room.entity.CallEntity) variable);
        }
        else if (BR.callsManagerViewModel == variableId) {
            setCallsManagerViewModel((de.gartania.share.base.viewmodel.ActiveCallsManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCall(@Nullable de.gartania.share.base.data.room.entity.CallEntity Call) {
        this.mCall = Call;
        synchronized(this) {
            // Bit 0x1 lies inside both 0x5 and 0x7, so a new call refreshes the name, the
            // participants and the date.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.call);
        super.requestRebind();
    }
    public void setCallsManagerViewModel(@Nullable de.gartania.share.base.viewmodel.ActiveCallsManagerViewModel CallsManagerViewModel) {
        this.mCallsManagerViewModel = CallsManagerViewModel;
        synchronized(this) {
            // Bit 0x2 lies outside mask 0x5, so a new view model rewrites only the date: 0x2 & 0x7
            // is nonzero, but 0x2 & 0x5 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callsManagerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits that trigger another pass, so those bits are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String callParticipantsListWithUserNameCallParticipants = null;
        java.lang.String callName = null;
        de.gartania.share.base.data.room.entity.CallEntity call = mCall;
        de.gartania.share.base.viewmodel.ActiveCallsManagerViewModel callsManagerViewModel = mCallsManagerViewModel;
        java.lang.String callCallDate = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // 0x5 covers the call bit and the full-refresh bit; with a null call both strings stay
            // null and the TextViews receive null text.
            if((dirtyFlags & 0x5L) != 0) {

                    if (call != null) {
                        // read Call.getFormattedParticipantsListWithUserNameString()
                        callParticipantsListWithUserNameCallParticipants = call.getFormattedParticipantsListWithUserNameString();
                        // read Call.getName()
                        callName = call.getName();
                    }
            }
                // The date depends on both inputs, so it is read for any dirty bit; getCallDate
                // receives the call even when the call is null, and a null view model leaves the
                // date null.
                if (callsManagerViewModel != null) {
                    // read CallsManagerViewModel.getCallDate(Call)
                    callCallDate = callsManagerViewModel.getCallDate(call);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvActiveCallDate, callCallDate);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvActiveCallName, callName);
            TextViewBindingAdapter.setText(this.tvActiveCallParticipants, callParticipantsListWithUserNameCallParticipants);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before the
     * first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): call
        flag 1 (0x2L): callsManagerViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
