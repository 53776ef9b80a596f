/*
 * Factory functions for the global actions of the workflow navigation graph, for use from the
 * workflow submit screen. Each forwards its arguments unchanged to the same-named function on
 * WorkflowNavigationGraphDirections and returns the NavDirections it produces. The holder cannot
 * be instantiated and keeps no state.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.mobile.WorkflowNavigationGraphDirections

public class WorkflowSubmitFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalLoadingFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalLoadingFragment()

    public fun actionGlobalWorkflowImageInstructionFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowImageInstructionFragment()

    /**
     * The option, photo and text feedback factories share one signature. Each takes workflowId,
     * workflowRevisionId and stepId, each defaulting to -1 and passed by position. A call that
     * names only stepId = 5 therefore sends -1, -1, 5.
     */
    public fun actionGlobalWorkflowOptionFeedbackFragment(
      workflowId: Int = -1,
      workflowRevisionId: Int = -1,
      stepId: Int = -1,
    ): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowOptionFeedbackFragment(workflowId,
        workflowRevisionId, stepId)

    public fun actionGlobalWorkflowPDFFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowPDFFragment()

    /**
     * The three ids here must stay in the same order as the delegate's parameters. Otherwise a
     * stepId could silently land in workflowRevisionId, since all three are Int.
     */
    public fun actionGlobalWorkflowPhotoFeedbackFragment(
      workflowId: Int = -1,
      workflowRevisionId: Int = -1,
      stepId: Int = -1,
    ): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowPhotoFeedbackFragment(workflowId,
        workflowRevisionId, stepId)

    public fun actionGlobalWorkflowQRCodeFeedbackFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowQRCodeFeedbackFragment()

    /**
     * Which class is used decides which graph's action runs. This one goes through the workflow
     * graph, whereas WorkflowStepsFragmentDirections has a same-named function that goes through
     * the mobile graph.
     */
    public fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowSubmitFragment()

    /**
     * If all three ids are omitted, -1 is passed for each.
     */
    public fun actionGlobalWorkflowTextFeedbackFragment(
      workflowId: Int = -1,
      workflowRevisionId: Int = -1,
      stepId: Int = -1,
    ): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowTextFeedbackFragment(workflowId,
        workflowRevisionId, stepId)

    public fun actionGlobalWorkflowTextFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowTextFragment()

    public fun actionGlobalWorkflowVideoInstructionFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowVideoInstructionFragment()
  }
}
