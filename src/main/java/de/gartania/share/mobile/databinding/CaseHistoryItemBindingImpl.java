/*
 * Fills a case-history row from a CaseHistoryEntity: its formatted date goes into an EditText and
 * its content into a TextView. The history setter sets bit 0x1 and requests a rebind, and
 * invalidateAll sets the refresh bit 0x4. executeBindings takes and clears these bits under the
 * lock and rewrites both views when either bit is set. The case view model setter only stores the
 * value.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CaseHistoryItemBindingImpl extends CaseHistoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views with no expressions are found by id instead of by tag: the history container goes
     * to slot 3 and the separator to slot 4, so the base class fields still get them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.gartania.share.mobile.R.id.ll_case_history, 3);
        sViewsWithIds.put(de.gartania.share.mobile.R.id.v_navigation_bar_separator, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CaseHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, date 1, content 2, and the two id-mapped views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CaseHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Only views that carry expressions, and the root, have their tags cleared; slots 3 and 4
        // were found by id.
        this.evCaseHistoryDate.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCaseId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh bit; the mask 0x5 used in executeBindings covers it together
                // with the history bit 0x1.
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
        // Id 19 selects the history entry and id 17 the case view model; any other id returns
        // false.
        if (19 == variableId) {
            setCasesHistory((de.gartania.share.base.data.room.entity.CaseHistoryEntity) variable);
        }
        else if (17 == variableId) {
            setCaseViewModel((de.gartania.share.base.viewmodel.CasesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCasesHistory(@Nullable de.gartania.share.base.data.room.entity.CaseHistoryEntity CasesHistory) {
        this.mCasesHistory = CasesHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setCaseViewModel(@Nullable de.gartania.share.base.viewmodel.CasesViewModel CaseViewModel) {
        // Stored only: no bit, notification or rebind, since no view reads this model.
        this.mCaseViewModel = CaseViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock so that changes arriving during this
            // pass trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.gartania.share.base.data.room.entity.CaseHistoryEntity casesHistory = mCasesHistory;
        java.lang.String evCaseHistoryDateUtilityKtGetFormattedDateTimeCasesHistoryDate = null;
        java.lang.String casesHistoryDate = null;
        java.lang.String casesHistoryContent = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null history leaves the date and content null, and the null date is still
                // passed to getFormattedDateTime.
                if (casesHistory != null) {
                    // read casesHistory.date
                    casesHistoryDate = casesHistory.getDate();
                    // read casesHistory.content
                    casesHistoryContent = casesHistory.getContent();
                }
                // read de.gartania.share.base.utility.UtilityKt.getFormattedDateTime(casesHistory.date)
                evCaseHistoryDateUtilityKtGetFormattedDateTimeCasesHistoryDate = de.gartania.share.base.utility.UtilityKt.getFormattedDateTime(casesHistoryDate);
        }
        // Both texts are written together because they share the single input bit 0x1.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.evCaseHistoryDate, evCaseHistoryDateUtilityKtGetFormattedDateTimeCasesHistoryDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCaseId, casesHistoryContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): casesHistory
        flag 1 (0x2L): caseViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
