/*
 * Fills a case list row from a CaseEntity: the case name, the case id through the case_id string,
 * the status name through the status string, and the assignee through the assignee string. Setting
 * the case sets bit 0x1 and requests a rebind, and invalidateAll sets refresh bit 0x4.
 * executeBindings clears both under the lock and, if either was set, rebuilds all four texts. The
 * cases view model is only stored.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CaseItemBindingImpl extends CaseItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The product icon (slot 5) and the separator (slot 6) have no expressions and are found by
     * id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.gartania.share.mobile.R.id.iv_product_icon, 5);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.v_navigation_bar_separator, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CaseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, four bound text views at 1 to 4, and the id-mapped views at 5 and
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CaseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names do not match the content. tvProductSerialNum (slot 2) shows the case id,
        // tvProductType (slot 3) shows the status and tvRelatedCases (slot 4) shows the assignee;
        // tvProductName (slot 1) shows the case name.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProductName.setTag(null);
        this.tvProductSerialNum.setTag(null);
        this.tvProductType.setTag(null);
        this.tvRelatedCases.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting refresh bit 0x4 makes the mask 0x5 checks pass on the first pass.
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
        // Id 18 selects the case and id 20 the cases view model; any other id returns false.
        if (18 == variableId) {
            setCases((de.gartania.share.base.data.room.entity.CaseEntity) variable);
        }
        else if (20 == variableId) {
            setCasesViewModel((de.gartania.share.base.viewmodel.CasesViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCasesViewModel(@Nullable de.gartania.share.base.viewmodel.CasesViewModel CasesViewModel) {
        // Only stored; no bit is raised because no view reads it.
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
            mDirtyFlags = 0;
        }
        de.gartania.share.base.data.room.entity.CaseEntity cases = mCases;
        // The id defaults to 0, so a null case still formats case_id, with the number 0.
        int casesId = 0;
        java.lang.String tvProductSerialNumAndroidStringCaseIdCasesId = null;
        java.lang.String tvRelatedCasesAndroidStringAssigneeCasesFormattedAssigneeNameWithUsername = null;
        java.lang.String tvProductTypeAndroidStringStatusCasesStatusName = null;
        de.gartania.share.base.data.room.entity.CaseEntity.CaseStatus casesStatus = null;
        java.lang.String casesStatusName = null;
        java.lang.String casesName = null;
        java.lang.String casesFormattedAssigneeNameWithUsername = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // Example: with a null case, case_id gets 0, and the assignee string and status
                // string are both formatted with null.
                if (cases != null) {
                    // read cases.id
                    casesId = cases.getId();
                    // read cases.formattedAssigneeNameWithUsername
                    casesFormattedAssigneeNameWithUsername = cases.getFormattedAssigneeNameWithUsername();
                    // read cases.status
                    casesStatus = cases.getStatus();
                    // read cases.name
                    casesName = cases.getName();
                }
                // read @string/case_id(cases.id)
                tvProductSerialNumAndroidStringCaseIdCasesId = tvProductSerialNum.getResources().getString(de.gartania.share.mobile.R.string.case_id, casesId);

                // read @string/assignee(cases.formattedAssigneeNameWithUsername)
                tvRelatedCasesAndroidStringAssigneeCasesFormattedAssigneeNameWithUsername = tvRelatedCases.getResources().getString(de.gartania.share.mobile.R.string.assignee, casesFormattedAssigneeNameWithUsername);


                // A case with a null status gives a null status name to the status string, instead
                // of throwing.
                if (casesStatus != null) {
                    // read cases.status.name
                    casesStatusName = casesStatus.getName();
                }

                // read @string/status(cases.status.name)
                tvProductTypeAndroidStringStatusCasesStatusName = tvProductType.getResources().getString(de.gartania.share.mobile.R.string.status, casesStatusName);
        }
        // All four texts are set together because they depend only on the case bit or a refresh.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, casesName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductSerialNum, tvProductSerialNumAndroidStringCaseIdCasesId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductType, tvProductTypeAndroidStringStatusCasesStatusName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRelatedCases, tvRelatedCasesAndroidStringAssigneeCasesFormattedAssigneeNameWithUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cases
        flag 1 (0x2L): casesViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
