/*
 * Fills a report list row with two formatted lines of text taken from a WorkflowReportEntity.
 * setReport, or setVariable with id 98, stores the entity, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes a snapshot of those bits
 * and clears them under the object lock. It then reads the last-modified string and the user from
 * the entity, formats each into a string resource and writes the results into tvCompletedOn and
 * tvReporter. The image and separator views are only mapped and are never written here.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.gartania.share.mobile.R;

public class ReportItemBindingImpl extends ReportItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_report, 3);
        // Slots 3 and 4 are found by id. Slots 1 and 2 are the tagged TextViews and slot 0 is the
        // root, five slots in all.
        sViewsWithIds.put(R.id.v_navigation_bar_separator, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // bit 0 (0x1L): report changed, bit 1 (0x2L): full rebind requested
    private long mDirtyFlags = -1L;

    public ReportItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReportItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCompletedOn.setTag(null);
        this.tvReporter.setTag(null);

        setRootTag(root);
        // Sets the flags to 0x2, so the first pass formats both lines even before any report is
        // assigned.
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
        // Stays true from any setter call or invalidateAll until executeBindings resets the flags
        // to zero.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (98 == variableId) {
            setReport((de.gartania.share.base.data.room.entity.WorkflowReportEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReport(@Nullable de.gartania.share.base.data.room.entity.WorkflowReportEntity Report) {
        this.mReport = Report;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so a
        // field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one synchronized block means that a setReport arriving during
        // the pass sets a fresh bit and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reportGetFormattedLastModifiedOnString = null;
        java.lang.String reportUser = null;
        java.lang.String completedOnText = null;
        java.lang.String reporterText = null;
        de.gartania.share.base.data.room.entity.WorkflowReportEntity report = mReport;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null report both values stay null, yet the formatting below still runs,
                // so String.format receives null arguments.
                if (report != null) {
                    // read report.getFormattedLastModifiedOnString()
                    reportGetFormattedLastModifiedOnString = report.getFormattedLastModifiedOnString();
                    // read report.getUser()
                    reportUser = (report.getUser());
                }


                // read String.format(tvCompletedOn.getResources().getString(R.string.completed_on), report.getFormattedLastModifiedOnString())
                completedOnText = java.lang.String.format(tvCompletedOn.getResources().getString(R.string.completed_on), reportGetFormattedLastModifiedOnString);
                // read String.format(tvReporter.getResources().getString(R.string.report_by_user), user)
                reporterText = java.lang.String.format(tvReporter.getResources().getString(R.string.report_by_user), reportUser);
        }
        // Uses the same mask as above: computing the text and applying it are split into two
        // blocks, but both run for exactly the same flag states.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvCompletedOn, completedOnText);
            TextViewBindingAdapter.setText(this.tvReporter, reporterText);
        }
    }
}
