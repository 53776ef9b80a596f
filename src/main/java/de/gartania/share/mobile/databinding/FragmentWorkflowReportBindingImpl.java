/*
 * Binds the workflow report screen from four variables: a show-details flag, a view model, a
 * report entity and a workflow entity. Each setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings then reads and clears those bits and refreshes only the
 * views tied to them. The flag switches between the report list and the detail block, the workflow
 * supplies name, version and date, and the report supplies the completion text and user. Two click
 * listeners go through _internalCallbackOnClick to the view model, which is read at click time.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import de.gartania.share.base.data.room.entity.WorkflowEntity;
import de.gartania.share.base.data.room.entity.WorkflowReportEntity;
import de.gartania.share.base.viewmodel.WorkflowViewModel;
import de.gartania.share.mobile.R;

public class FragmentWorkflowReportBindingImpl extends FragmentWorkflowReportBinding implements de.gartania.share.mobile.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views that have only an ID slots 10 to 14 of the 15-slot array that mapBindings
     * fills; slots 0 to 9 hold the root and the views this class binds.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.iv_workflow_thumbnail, 11);
        sViewsWithIds.put(R.id.tv_version_lable, 12);
        sViewsWithIds.put(R.id.flowView, 13);
        sViewsWithIds.put(R.id.tv_report_by_lable, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Kept here rather than in the superclass; executeBindings also uses its Resources to load the
     * completion format string.
     */
    private final android.widget.TextView tvWorkflowCompleted;
    // listeners
    private final android.view.View.OnClickListener mViewReportCallback;
    private final android.view.View.OnClickListener mShareReportCallback;

    public FragmentWorkflowReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns 15 view slots, which the private
        // constructor casts into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentWorkflowReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the slots to the superclass view fields in its parameter order; two parameters get
        // null, so those superclass fields stay null with this layout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , null
            , (android.widget.LinearLayout) bindings[9]
            , null
            , (android.widget.LinearLayout) bindings[8]
            , (de.gartania.share.mobile.listviews.ShareRecyclerView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        // Each bound view's tag is reset to null once its slot is taken, so later getTag calls on
        // these views see no binding marker.
        this.clReportDetails.setTag(null);
        this.llShareReport.setTag(null);
        this.llViewReport.setTag(null);
        this.lvWorkflowReports.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvWorkflowCompleted = (android.widget.TextView) bindings[3];
        this.tvWorkflowCompleted.setTag(null);
        this.tvCreatedOn.setTag(null);
        this.tvReportBy.setTag(null);
        this.tvVersion.setTag(null);
        this.tvWorkflowName.setTag(null);
        setRootTag(root);
        // listeners
        mViewReportCallback = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 1);
        mShareReportCallback = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 2);
        // Runs after the listeners exist, because the first pass attaches them.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 instead of OR-ing; every mask tested in executeBindings
     * contains 0x10, so the next pass refreshes all views and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any setter call until executeBindings has cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a generic assignment to the typed setter whose notifyPropertyChanged ID matches; an
     * unknown ID returns false and changes nothing, and a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (111 == variableId) {
            setShowDetails((Boolean) variable);
        }
        else if (138 == variableId) {
            setWorkflowViewModel((WorkflowViewModel) variable);
        }
        else if (98 == variableId) {
            setReport((WorkflowReportEntity) variable);
        }
        else if (135 == variableId) {
            setWorkflow((WorkflowEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1; only the visibility step (mask 0x11) reacts to it.
     */
    @Override
    public void setShowDetails(Boolean ShowDetails) {
        this.mShowDetails = ShowDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, but no mask in executeBindings includes it, so no view changes; the stored
     * view model matters only when a click reaches _internalCallbackOnClick.
     */
    @Override
    public void setWorkflowViewModel(WorkflowViewModel WorkflowViewModel) {
        this.mWorkflowViewModel = WorkflowViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which refreshes the completion text and the report-by user (mask 0x14).
     */
    @Override
    public void setReport(WorkflowReportEntity Report) {
        this.mReport = Report;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, which refreshes the name, version and date text (mask 0x18).
     */
    @Override
    public void setWorkflow(WorkflowEntity Workflow) {
        this.mWorkflow = Workflow;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so this always returns false and never marks anything
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter that runs during the pass sets fresh
     * bits for the next rebind instead of losing them. Example: after only setReport, dirtyFlags
     * is 0x4; 0x4 & 0x14 is non-zero while 0x4 & 0x11 and 0x4 & 0x18 are zero, so only the report
     * texts are rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showDetails = mShowDetails;
        java.lang.String workflowLastModifiedOnReportsTvWorkflowCompletedAndroidStringWorkflowCompleted = null;
        java.lang.String reportEntityFormattedLastModifiedOnString = null;
        de.gartania.share.base.data.room.entity.WorkflowReportEntity report = mReport;
        int workflowReportsVisibility = 0;
        int reportDetailsVisibility = 0;
        java.lang.String reportEntityUser = null;
        java.lang.String version = null;
        java.lang.String workflowLastModifiedOn = null;
        de.gartania.share.base.data.room.entity.WorkflowEntity workflow = mWorkflow;
        java.lang.String name = null;

        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox turns a null flag into false, so with no value set the report list is
            // VISIBLE and the detail block INVISIBLE; INVISIBLE still keeps the hidden view's
            // space.
            boolean showDetailsUnboxed = ViewDataBinding.safeUnbox(showDetails);


                    // read showDetails ? View.INVISIBLE : View.VISIBLE
            workflowReportsVisibility = ((showDetailsUnboxed) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read showDetails ? View.VISIBLE : View.INVISIBLE
            reportDetailsVisibility = ((showDetailsUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // A null workflow leaves name, version and date null, which empties those text
                // views.
                if (workflow != null) {
                    // read workflow.lastModifiedOn
                    workflowLastModifiedOn = workflow.get_lastModifiedOn();
                    // read workflow.version
                    version = workflow.get_version();
                    // read workflow.name
                    name = workflow.getName();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // With a null report the format call below still runs, with a null argument for
                // the date.
                if (report != null) {
                    // read report.formattedLastModifiedOnString
                    reportEntityFormattedLastModifiedOnString = report.getFormattedLastModifiedOnString();
                    // read report.user
                    reportEntityUser = report.getUser();
                }


                // read @string/workflow_completed
                workflowLastModifiedOnReportsTvWorkflowCompletedAndroidStringWorkflowCompleted = String.format(tvWorkflowCompleted.getResources().getString(R.string.workflow_completed), reportEntityFormattedLastModifiedOnString);
        }
        // The two views always get opposite visibility states.
        if ((dirtyFlags & 0x11L) != 0) {

            this.clReportDetails.setVisibility(reportDetailsVisibility);
            this.lvWorkflowReports.setVisibility(workflowReportsVisibility);
        }
        // The listeners are attached only on a full invalidation, since they never change after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.llShareReport.setOnClickListener(mShareReportCallback);
            this.llViewReport.setOnClickListener(mViewReportCallback);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.tvWorkflowCompleted, workflowLastModifiedOnReportsTvWorkflowCompletedAndroidStringWorkflowCompleted);
            TextViewBindingAdapter.setText(this.tvReportBy, reportEntityUser);
        }
        // tvCreatedOn receives the workflow's last-modified value.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.tvCreatedOn, workflowLastModifiedOn);
            TextViewBindingAdapter.setText(this.tvVersion, version);
            TextViewBindingAdapter.setText(this.tvWorkflowName, name);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // workflowViewModel
        WorkflowViewModel workflowViewModel = mWorkflowViewModel;
        // workflowViewModel != null
        boolean workflowViewModelJavaLangObjectNull = false;
        // report
        WorkflowReportEntity report = mReport;



        // sourceId is the number given to each listener in the constructor; when the view model is
        // null the click does nothing.
        switch(sourceId) {
            case 1: {
                // workflowViewModel != null
                workflowViewModelJavaLangObjectNull = (workflowViewModel) != (null);
                if (workflowViewModelJavaLangObjectNull) {




                    // Passes the report held at click time, which is null if setReport was never
                    // called or was given null.
                    workflowViewModel.openWorkflowReport(report);
                }
                break;
            }
            case 2: {
                // workflowViewModel != null
                workflowViewModelJavaLangObjectNull = (workflowViewModel) != (null);
                if (workflowViewModelJavaLangObjectNull) {


                    workflowViewModel.shareWorkflowReport();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showDetails
        flag 1 (0x2L): workflowViewModel
        flag 2 (0x4L): report
        flag 3 (0x8L): workflow
        flag 4 (0x10L): null
    flag mapping end*/
}
