/*
 * Binds one String file name into the rename dialog's EditText. The constructor maps the three
 * views, then invalidateAll marks a full rebind. setFileName, or setVariable with id 44, stores
 * the name, sets a dirty bit and requests a rebind. executeBindings later reads and clears the
 * bits under the object lock and pushes the name into etRenameFile if either bit was set.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.gartania.share.mobile.R;

public class RenameDocumentDialogBindingImpl extends RenameDocumentDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 of the bindings array holds the title view, which is found by its id.
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    // bit 0 (0x1L): fileName changed, bit 1 (0x2L): full rebind requested
    private long mDirtyFlags = -1L;

    public RenameDocumentDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root LinearLayout, index 1 the EditText and index 2 the
        // title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RenameDocumentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.etRenameFile.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Replaces the initial all-ones flags with the full-rebind bit, so the first
        // executeBindings fills the EditText even if no name was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (44 == variableId) {
            setFileName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than 44, which tells the caller that the variable
            // does not belong to this layout.
            return variableSet;
    }

    @Override
    public void setFileName(@Nullable java.lang.String FileName) {
        this.mFileName = FileName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fileName = mFileName;

        // Mask 0x3 covers both bits. After setFileName the flags are 0x1 and after invalidateAll
        // they are 0x2; either one gives a nonzero result, and a null name is passed on to setText
        // as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.etRenameFile, fileName);
        }
    }
}
