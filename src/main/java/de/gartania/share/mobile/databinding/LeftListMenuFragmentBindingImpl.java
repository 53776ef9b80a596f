/*
 * Binds the left list menu layout to a MenuViewModelLeft and keeps one Space sized from the
 * difference between the menu's total button count and its current child count. Setting the view
 * model, or a change in its childrenNumber LiveData, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then snapshots the bits, reads both numbers and passes their difference
 * to DataBindingAdapters.setMenuSpace. The LiveData is observed through local field slot 0, which
 * links updateLiveDataRegistration to onFieldChange.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import de.gartania.share.mobile.R;
import de.gartania.share.mobile.utils.ShareMenuOptionButton;

public class LeftListMenuFragmentBindingImpl extends LeftListMenuFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the two page buttons' view ids to slots 2 and 3 of the bindings array. Slots 0 and 1,
     * the root and the Space, are found through their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ib_list_page_up, 2);
        sViewsWithIds.put(R.id.ib_list_page_down, 3);
    }

    /**
     * Bit 0x4 stands for a full invalidation. Starting at -1 sets every bit, so the binding counts
     * as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public LeftListMenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LeftListMenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field slot is reserved for the childrenNumber LiveData. Clearing the tags
        // below removes the markers the mapping step used to find these views.
        super(bindingComponent, root, 1
                , (ShareMenuOptionButton) bindings[3]
                , (ShareMenuOptionButton) bindings[2]
                , (LinearLayout) bindings[0]
                , (Space) bindings[1]
                );
        this.root.setTag(null);
        this.space.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any set bit inside the 0x7 mask triggers the whole pass, so this one bit is
                // enough to recompute the spacer.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the view model id is handled. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (131 == variableId) {
            setViewmodel((de.gartania.share.base.viewmodel.MenuViewModelLeft) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelChildrenNumber((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelChildrenNumber(MutableLiveData<Integer> ViewmodelChildrenNumber, int fieldId) {
        // Only field id 0 marks the binding dirty. Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(de.gartania.share.base.viewmodel.MenuViewModelLeft Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with the same id that setVariable accepts, so listeners on this binding see the
        // change; the rebind request then schedules executeBindings.
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // binding sets a fresh bit and is handled on the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.gartania.share.base.viewmodel.MenuViewModelLeft viewmodel = mViewmodel;
        int viewmodelTotalButtonCount = 0;
        int intValueViewmodelChildrenNumberZero = 0;
        java.lang.Integer viewmodelChildrenNumberGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelChildrenNumber = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.childrenNumber
                    viewmodelChildrenNumber = viewmodel.getChildrenNumber();
                    // read viewmodel.totalButtonCount
                    viewmodelTotalButtonCount = viewmodel.getTotalButtonCount();
                }
                // Runs even when the LiveData is null, so replacing or clearing the view model
                // drops the observer on the old LiveData and slot 0 always follows the current
                // one.
                updateLiveDataRegistration(0, viewmodelChildrenNumber);


                if (viewmodelChildrenNumber != null) {
                    // read viewmodel.childrenNumber.getValue()
                    viewmodelChildrenNumberGet = viewmodelChildrenNumber.getValue();
                }


                // read viewmodel.childrenNumber.getValue()
                intValueViewmodelChildrenNumberZero = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelChildrenNumberGet);


                // read (viewmodel.totalButtonCount) - (viewmodel.childrenNumber.getValue())
                intValueViewmodelChildrenNumberZero = (viewmodelTotalButtonCount) - (intValueViewmodelChildrenNumberZero);
        }
        // Example: totalButtonCount 8 and childrenNumber 5 give setMenuSpace a value of 3. An
        // unset LiveData value unboxes to 0 and yields the plain total. A null view model yields
        // 0.
        if ((dirtyFlags & 0x7L) != 0) {

            de.gartania.share.mobile.utils.DataBindingAdapters.setMenuSpace(this.space, intValueViewmodelChildrenNumberZero);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.childrenNumber
        flag 1 (0x2L): viewmodel
    flag mapping end*/
}
