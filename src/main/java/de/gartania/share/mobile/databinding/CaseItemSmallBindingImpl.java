/*
 * Fills a small case card from a CaseEntity: the case name goes into a TextView and also becomes
 * the card's content description, and the id is shown through the case_id string. Here bit 0x1 is
 * the view model, 0x2 the case and 0x4 the refresh, so the mask is 0x6. This bit order differs
 * from CaseItemBindingImpl's. executeBindings clears the bits under the lock and rewrites the
 * views when the case or a refresh is pending.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CaseItemSmallBindingImpl extends CaseItemSmallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The product image has no expression and is found by id into slot 3.
        sViewsWithIds.put(de.gartania.share.mobile.R.id.iv_product_img, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public CaseItemSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root card 0, name 1, id 2 and the id-mapped image 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CaseItemSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCaseId.setTag(null);
        this.tvCaseName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh bit and falls inside the 0x6 mask, so the first pass writes
                // every view.
                mDirtyFlags = 0x4L;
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
        // Id 20 selects the cases view model and id 18 the case; any other id returns false.
        if (20 == variableId) {
            setCasesViewModel((de.gartania.share.base.viewmodel.CasesViewModel) variable);
        }
        else if (18 == variableId) {
            setCases((de.gartania.share.base.data.room.entity.CaseEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCases(@Nullable de.gartania.share.base.data.room.entity.CaseEntity Cases) {
        this.mCases = Cases;
        synchronized(this) {
            // The case is bit 0x2 in this class, and executeBindings tests it through mask 0x6
            // (0x2 or refresh).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCasesViewModel(@Nullable de.gartania.share.base.viewmodel.CasesViewModel CasesViewModel) {
        // Only stored: bit 0x1 is reserved for it but never set, and no view reads it.
        this.mCasesViewModel = CasesViewModel;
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
            // Snapshot and clear under the lock so a setter running during this pass schedules a
            // new one.
            mDirtyFlags = 0;
        }
        de.gartania.share.base.data.room.entity.CaseEntity cases = mCases;
        java.lang.String casesName = null;
        int casesId = 0;
        java.lang.String tvCaseIdAndroidStringCaseIdCasesId = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null case leaves the name null and the id 0, so the card shows the case_id
                // text with 0 and an empty name.
                if (cases != null) {
                    // read cases.name
                    casesName = cases.getName();
                    // read cases.id
                    casesId = cases.getId();
                }

                // read @string/case_id(cases.id)
                tvCaseIdAndroidStringCaseIdCasesId = tvCaseId.getResources().getString(de.gartania.share.mobile.R.string.case_id, casesId);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The content description is written only when the build SDK level is 4 or higher.
            if(getBuildSdkInt() >= 4) {

                this.mboundView0.setContentDescription(casesName);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCaseId, tvCaseIdAndroidStringCaseIdCasesId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCaseName, casesName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): casesViewModel
        flag 1 (0x2L): cases
        flag 2 (0x4L): null
    flag mapping end*/
}
