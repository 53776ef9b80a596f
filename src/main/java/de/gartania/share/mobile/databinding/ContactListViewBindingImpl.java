/*
 * Holds a contact view model and exposes the recycler view found by id. The layout has no binding
 * expressions, so a binding pass only clears the pending flags.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.base.viewmodel.ContactViewModel;
import de.gartania.share.mobile.R;
import de.gartania.share.mobile.listviews.ShareRecyclerView;

public class ContactListViewBindingImpl extends ContactListViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view has only an id, so it is located by id into slot 1.
        sViewsWithIds.put(R.id.share_recycler_view, 1);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ContactListViewBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Two slots: 0 the root layout and 1 the recycler view.
        this(bindings, root, mapBindings(bindings, root, 2, sIncludes, sViewsWithIds));
    }
    private ContactListViewBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        super(bindings, root, 0
            , (ShareRecyclerView) bindingComponent[1]
        );
        this.mboundView0 = (RelativeLayout) bindingComponent[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings reports true until the next pass clears this bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 27 is the contact view model; other ids return false.
        if (27 == variableId) {
            setContactViewModel((ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactViewModel(@Nullable ContactViewModel ContactViewModel) {
        // Sets no dirty bit, sends no notification and requests no rebind, because nothing in this
        // layout reads the value.
        this.mContactViewModel = ContactViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout, only the pending flags are cleared
        synchronized(this) {
            // Done under the lock, so hasPendingBindings reads a consistent value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
