/*
 * Maps a card view and a ShareRecyclerView from the active-calls timeline layout and stores a
 * timeline view model. No expression in this binding reads that view model, so executeBindings
 * only clears the dirty bits and writes no view.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.mobile.R;

public class FragmentActiveCallsTimelineBindingImpl extends FragmentActiveCallsTimelineBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both child views are id-only, at slots 1 and 2. The root layout at slot 0 is found by
        // its binding tag.
        sViewsWithIds.put(R.id.cv_active_calls_timeline, 1);
        sViewsWithIds.put(R.id.rv_active_calls_timeline, 2);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public FragmentActiveCallsTimelineBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentActiveCallsTimelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (de.gartania.share.mobile.listviews.ShareRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only pending bit after construction is 0x2, which executeBindings clears.
                mDirtyFlags = 0x2L;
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
        // Variable id 125 is the only one accepted; any other returns false.
        if (125 == variableId) {
            setTimelineViewModel((de.gartania.share.base.viewmodel.CallsTimelineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimelineViewModel(de.gartania.share.base.viewmodel.CallsTimelineViewModel TimelineViewModel) {
        // The setter only stores the reference. It sets no dirty bit, sends no property
        // notification and requests no rebind, so the views are not touched.
        this.mTimelineViewModel = TimelineViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timelineViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
