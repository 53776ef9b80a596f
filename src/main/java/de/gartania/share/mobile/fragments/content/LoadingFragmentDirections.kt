/*
 * Provides navigation actions from the loading screen, each delegating to the global action of the
 * same name in WorkflowNavigationGraphDirections. The private constructor means only the companion
 * functions are reachable. The three feedback actions pass workflow, revision and step ids, each
 * defaulting to -1 when omitted. Every other action takes no arguments.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.mobile.WorkflowNavigationGraphDirections

class LoadingFragmentDirections private constructor() {
  companion object {
     /**
      * The ids are passed through unchanged; any the caller leaves out reach the destination as
      * -1.
      */
     fun actionGlobalWorkflowOptionFeedbackFragment(
      workflowId: Int = -1,
      workflowRevisionId: Int = -1,
      stepId: Int = -1
  ): NavDirections =
          WorkflowNavigationGraphDirections.actionGlobalWorkflowOptionFeedbackFragment(workflowId, workflowRevisionId, stepId)


    fun actionGlobalWorkflowPhotoFeedbackFragment(
      workflowId: Int = -1,
      workflowRevisionId: Int = -1,
      stepId: Int = -1
  ): NavDirections =
          WorkflowNavigationGraphDirections.actionGlobalWorkflowPhotoFeedbackFragment(workflowId, workflowRevisionId, stepId)


    fun actionGlobalWorkflowTextFeedbackFragment(
      workflowId: Int = -1,
      workflowRevisionId: Int = -1,
      stepId: Int = -1
  ): NavDirections =
          WorkflowNavigationGraphDirections.actionGlobalWorkflowTextFeedbackFragment(workflowId, workflowRevisionId, stepId)


    /**
     * From here on, the actions carry no arguments, so their destinations get no workflow or step
     * ids from them.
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
