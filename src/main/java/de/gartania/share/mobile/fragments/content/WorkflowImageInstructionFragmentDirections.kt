/*
 * Gives this fragment its navigation actions as factory functions on the companion object. Each
 * function forwards to the function of the same name on WorkflowNavigationGraphDirections and
 * returns that NavDirections as it is. The three feedback actions take workflowId,
 * workflowRevisionId and stepId, each with its own default, and pass them on in the same order.
 * The other actions take no arguments.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.mobile.WorkflowNavigationGraphDirections

/**
 * Because the constructor is private, the class is used only through its companion functions.
 */
class WorkflowImageInstructionFragmentDirections private constructor() {
    companion object {
        fun actionGlobalLoadingFragment(): NavDirections = WorkflowNavigationGraphDirections.actionGlobalLoadingFragment()

        fun actionGlobalWorkflowImageInstructionFragment(): NavDirections = WorkflowNavigationGraphDirections.actionGlobalWorkflowImageInstructionFragment()

        /**
         * All three arguments are Int, so swapping them still compiles. Named arguments keep them
         * in the right slots.
         */
        fun actionGlobalWorkflowOptionFeedbackFragment(
            workflowId: Int = -1,
            workflowRevisionId: Int = -1,
            stepId: Int = -1,
        ): NavDirections =
            WorkflowNavigationGraphDirections.actionGlobalWorkflowOptionFeedbackFragment(
                workflowId,
                workflowRevisionId,
                stepId,
            )

        fun actionGlobalWorkflowPDFFragment(): NavDirections = WorkflowNavigationGraphDirections.actionGlobalWorkflowPDFFragment()

        /**
         * These arguments are forwarded in the same order as in the option feedback action.
         */
        fun actionGlobalWorkflowPhotoFeedbackFragment(
            workflowId: Int = -1,
            workflowRevisionId: Int = -1,
            stepId: Int = -1,
        ): NavDirections =
            WorkflowNavigationGraphDirections.actionGlobalWorkflowPhotoFeedbackFragment(
                workflowId,
                workflowRevisionId,
                stepId,
            )

        fun actionGlobalWorkflowQRCodeFeedbackFragment(): NavDirections = WorkflowNavigationGraphDirections.actionGlobalWorkflowQRCodeFeedbackFragment()

        fun actionGlobalWorkflowSubmitFragment(): NavDirections = WorkflowNavigationGraphDirections.actionGlobalWorkflowSubmitFragment()

        /**
         * The defaults apply to any argument the caller leaves out.
         */
        fun actionGlobalWorkflowTextFeedbackFragment(
            workflowId: Int = -1,
            workflowRevisionId: Int = -1,
            stepId: Int = -1,
        ): NavDirections =
            WorkflowNavigationGraphDirections.actionGlobalWorkflowTextFeedbackFragment(
                workflowId,
                workflowRevisionId,
                stepId,
            )

        fun actionGlobalWorkflowTextFragment(): NavDirections = WorkflowNavigationGraphDirections.actionGlobalWorkflowTextFragment()

        fun actionGlobalWorkflowVideoInstructionFragment(): NavDirections = WorkflowNavigationGraphDirections.actionGlobalWorkflowVideoInstructionFragment()
    }
}
