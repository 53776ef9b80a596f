/*
 * Gives code on the photo feedback screen the same global actions as the PDF screen. Each function
 * forwards to WorkflowNavigationGraphDirections and returns its NavDirections. The three feedback
 * actions pass workflowId, workflowRevisionId and stepId through, each defaulting to -1.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.mobile.WorkflowNavigationGraphDirections

/**
 * This class cannot be instantiated and holds no state.
 */
public class WorkflowPhotoFeedbackFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalLoadingFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalLoadingFragment()

    public fun actionGlobalWorkflowImageInstructionFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowImageInstructionFragment()

    /**
     * The three ids are passed through in the order workflowId, workflowRevisionId, stepId, so
     * swapping arguments here would misroute them.
     */
    public fun actionGlobalWorkflowOptionFeedbackFragment(
      workflowId: Int = -1,
      workflowRevisionId: Int = -1,
      stepId: Int = -1
    ): NavDirections = WorkflowNavigationGraphDirections.actionGlobalWorkflowOptionFeedbackFragment(workflowId,
        workflowRevisionId, stepId)

    public fun actionGlobalWorkflowPDFFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowPDFFragment()

    /**
     * Any id left out stays -1, which is also what WorkflowPhotoFeedbackFragmentArgs reads for an
     * absent key.
     */
    public fun actionGlobalWorkflowPhotoFeedbackFragment(
      workflowId: Int = -1,
      workflowRevisionId: Int = -1,
      stepId: Int = -1
    ): NavDirections = WorkflowNavigationGraphDirections.actionGlobalWorkflowPhotoFeedbackFragment(workflowId,
        workflowRevisionId, stepId)

    public fun actionGlobalWorkflowQRCodeFeedbackFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowQRCodeFeedbackFragment()

    public fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowSubmitFragment()

    /**
     * With no arguments, all three ids are -1.
     */
    public fun actionGlobalWorkflowTextFeedbackFragment(
      workflowId: Int = -1,
      workflowRevisionId: Int = -1,
      stepId: Int = -1
    ): NavDirections = WorkflowNavigationGraphDirections.actionGlobalWorkflowTextFeedbackFragment(workflowId,
        workflowRevisionId, stepId)

    public fun actionGlobalWorkflowTextFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowTextFragment()

    public fun actionGlobalWorkflowVideoInstructionFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowVideoInstructionFragment()
  }
}
