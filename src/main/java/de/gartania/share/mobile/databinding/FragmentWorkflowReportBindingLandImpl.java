/*
 * Binds the workflow report screen from four variables: a show-details flag, a view model, a
 * report entity and a workflow entity. Each setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings reads and clears the bits and updates only the matching
 * views. The flag switches between the report list and a scroll view with the details, the
 * workflow supplies name, version and creation date, and the report supplies the completion text
 * and user. Two click listeners reach the view model through _internalCallbackOnClick, which reads
 * it at click time.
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

public class FragmentWorkflowReportBindingLandImpl extends FragmentWorkflowReportBinding implements de.gartania.share.mobile.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views that have only an ID slots 10 to 17 of the 18-slot array from mapBindings;
     * slots 0 to 9 hold the root and the views this class binds.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_report_details, 10);
        sViewsWithIds.put(R.id.ll_top, 11);
        sViewsWithIds.put(R.id.linearLayout, 12);
        sViewsWithIds.put(R.id.ll_bottom, 13);
        sViewsWithIds.put(R.id.iv_workflow_thumbnail, 14);
        sViewsWithIds.put(R.id.tv_version_lable, 15);
        sViewsWithIds.put(R.id.flowView, 16);
        sViewsWithIds.put(R.id.tv_report_by_lable, 17);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Wraps the detail block; its visibility, not the detail layout's, is toggled by the
     * show-details flag.
     */
    private final android.widget.ScrollView scrollView;
    /**
     * Kept here rather than in the superclass; executeBindings also uses its Resources to load the
     * completion format string.
     */
    private final android.widget.TextView tvWorkflowCompleted;
    // listeners
    private final android.view.View.OnClickListener mShareReportCallback;
    private final android.view.View.OnClickListener mViewReportCallback;

    public FragmentWorkflowReportBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns 18 slots, which the private constructor
        // casts into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentWorkflowReportBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every superclass view parameter gets a slot in this layout, including the detail layout
        // at slot 10, which has only an ID and so is never tagged or bound.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (de.gartania.share.mobile.listviews.ShareRecyclerView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            );
        // Each bound view's tag is reset to null once its slot is taken, so later getTag calls on
        // these views see no binding marker.
        this.llShareReport.setTag(null);
        this.llViewReport.setTag(null);
        this.lvWorkflowReports.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[2];
        this.scrollView.setTag(null);
        this.tvWorkflowCompleted = (android.widget.TextView) bindings[3];
        this.tvWorkflowCompleted.setTag(null);
        this.tvCreatedOn.setTag(null);
        this.tvReportBy.setTag(null);
        this.tvVersion.setTag(null);
        this.tvWorkflowName.setTag(null);
        setRootTag(root);
        // listeners
        mShareReportCallback = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 2);
        mViewReportCallback = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 1);
        // Must run after the listeners exist, because the first pass attaches them.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10; every mask in executeBindings contains 0x10, so the next pass
     * refreshes every view and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any setter call until executeBindings clears the flags.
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
     * Sends a generic assignment to the typed setter whose notifyPropertyChanged ID matches; other
     * IDs return false, and a value of the wrong type throws ClassCastException.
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
     * Sets bit 0x1, read only by the visibility step (mask 0x11).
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
     * Sets bit 0x2, which no mask in executeBindings tests, so no view is redrawn; the view model
     * is used only when a click arrives.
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
     * Sets bit 0x4, which refreshes the completion text and report-by user (mask 0x14).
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
     * Sets bit 0x8, which refreshes name, version and creation date (mask 0x18).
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
     * No observable fields are registered, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock so bits set by a concurrent setter survive for the
     * next pass. Example: setShowDetails(true) alone leaves 0x1; 0x1 & 0x11 is non-zero, so the
     * list becomes INVISIBLE and the scroll view VISIBLE, and no text changes.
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
        java.lang.String version = null;
        java.lang.String workflowCreatedOn = null;
        java.lang.String reportEntityFormattedLastModifiedOnString = null;
        de.gartania.share.base.data.room.entity.WorkflowReportEntity report = mReport;
        int workflowReportsVisibility = 0;
        int reportDetailsVisibility = 0;
        java.lang.String reportEntityUser = null;
        java.lang.String workflowName = null;
        de.gartania.share.base.data.room.entity.WorkflowEntity workflow = mWorkflow;

        if ((dirtyFlags & 0x11L) != 0) {
            // A null flag unboxes to false, showing the list and hiding the scroll view; INVISIBLE
            // keeps the hidden view's space.
            boolean showDetailsUnboxed = ViewDataBinding.safeUnbox(showDetails);


                    // read showDetails ? View.INVISIBLE : View.VISIBLE
            workflowReportsVisibility = ((showDetailsUnboxed) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read showDetails ? View.VISIBLE : View.INVISIBLE
            reportDetailsVisibility = ((showDetailsUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null workflow all three values stay null and the text views are emptied.
                if (workflow != null) {
                    // read workflow.version
                    version = workflow.get_version();
                    // read workflow.createdOn
                    workflowCreatedOn = workflow.get_createdOn();
                    // read workflow.name
                    workflowName = workflow.getName();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // A null report still reaches the format call below, with a null date argument.
                if (report != null) {
                    // read report.formattedLastModifiedOnString
                    reportEntityFormattedLastModifiedOnString = report.getFormattedLastModifiedOnString();
                    // read report.user
                    reportEntityUser = report.getUser();
                }


                // read @string/workflow_completed
                workflowLastModifiedOnReportsTvWorkflowCompletedAndroidStringWorkflowCompleted = String.format(tvWorkflowCompleted.getResources().getString(R.string.workflow_completed), reportEntityFormattedLastModifiedOnString);
        }
        // Listeners are attached before the visibility and text steps, and only on a full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.llShareReport.setOnClickListener(mShareReportCallback);
            this.llViewReport.setOnClickListener(mViewReportCallback);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.lvWorkflowReports.setVisibility(workflowReportsVisibility);
            this.scrollView.setVisibility(reportDetailsVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.tvWorkflowCompleted, workflowLastModifiedOnReportsTvWorkflowCompletedAndroidStringWorkflowCompleted);
            TextViewBindingAdapter.setText(this.tvReportBy, reportEntityUser);
        }
        // tvCreatedOn receives the workflow's creation date.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.tvCreatedOn, workflowCreatedOn);
            TextViewBindingAdapter.setText(this.tvVersion, version);
            TextViewBindingAdapter.setText(this.tvWorkflowName, workflowName);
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



        // Each case checks the view model for null at click time, so clicks before
        // setWorkflowViewModel do nothing.
        switch(sourceId) {
            case 1: {
                // workflowViewModel != null
                workflowViewModelJavaLangObjectNull = (workflowViewModel) != (null);
                if (workflowViewModelJavaLangObjectNull) {




                    // The report passed is whatever mReport holds now and may be null.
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
