/*
 * Provides navigation actions for the option feedback screen by forwarding each call to the
 * matching global action on WorkflowNavigationGraphDirections and returning its NavDirections. No
 * state is held, so the actions can be called in any order.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.mobile.WorkflowNavigationGraphDirections

/**
 * The private constructor blocks instances, so the companion object is the only way to reach these
 * actions.
 */
class WorkflowOptionFeedbackFragmentDirections private constructor() {
  companion object {
    /**
     * The option, photo and text feedback actions take workflow, revision and step ids, each
     * defaulting to -1 when omitted, and pass them through unchanged in that order.
     */
    fun actionGlobalWorkflowOptionFeedbackFragment(
      workflowId: Int = -1,
      workflowRevisionId: Int = -1,
      stepId: Int = -1
  ): NavDirections =
      WorkflowNavigationGraphDirections.actionGlobalWorkflowOptionFeedbackFragment(workflowId,
          workflowRevisionId, stepId)

    fun actionGlobalWorkflowPhotoFeedbackFragment(
      workflowId: Int = -1,
      workflowRevisionId: Int = -1,
      stepId: Int = -1
  ): NavDirections =
      WorkflowNavigationGraphDirections.actionGlobalWorkflowPhotoFeedbackFragment(workflowId,
          workflowRevisionId, stepId)

    fun
        actionGlobalWorkflowTextFeedbackFragment(
      workflowId: Int = -1,
      workflowRevisionId: Int = -1,
      stepId: Int = -1
  ): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowTextFeedbackFragment(workflowId,
            workflowRevisionId, stepId)

    /**
     * The remaining actions take no arguments and each just returns the graph-level direction for
     * its destination.
     */
    fun actionGlobalLoadingFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalLoadingFragment()

    fun actionGlobalWorkflowImageInstructionFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowImageInstructionFragment()

    fun actionGlobalWorkflowPDFFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowPDFFragment()

    fun actionGlobalWorkflowQRCodeFeedbackFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowQRCodeFeedbackFragment()

    fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowSubmitFragment()

    fun actionGlobalWorkflowTextFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowTextFragment()

    fun actionGlobalWorkflowVideoInstructionFragment(): NavDirections =
        WorkflowNavigationGraphDirections.actionGlobalWorkflowVideoInstructionFragment()
  }
}
