/*
 * Builds navigation directions for the global actions of the workflow navigation graph, each
 * naming an action ID from R. Seven factory functions return argument-less
 * ActionOnlyNavDirections. Three of them wrap workflowId, workflowRevisionId and stepId in a
 * private data class, and that class turns the values into a Bundle when navigation reads its
 * arguments.
 */
package de.gartania.share.mobile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor prevents any instance, so callers reach the factories only through the
 * companion object.
 */
public class WorkflowNavigationGraphDirections private constructor() {
    public companion object {
        public
        fun actionGlobalLoadingFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_loadingFragment)

        public
        fun actionGlobalWorkflowImageInstructionFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_workflowImageInstructionFragment)

        public
        /**
         * Every ID defaults to -1. For example, actionGlobalWorkflowOptionFeedbackFragment(stepId
         * = 4) yields workflowId -1, workflowRevisionId -1 and stepId 4. Callers see only the
         * NavDirections interface, never the private class behind it.
         */
        fun actionGlobalWorkflowOptionFeedbackFragment(
            workflowId: Int = -1,
            workflowRevisionId: Int = -1,
            stepId: Int = -1
        ): NavDirections = ActionGlobalWorkflowOptionFeedbackFragment(workflowId, workflowRevisionId,
                stepId)

        public
        fun actionGlobalWorkflowPDFFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_workflowPDFFragment)

        public
        fun actionGlobalWorkflowPhotoFeedbackFragment(
            workflowId: Int = -1,
            workflowRevisionId: Int = -1,
            stepId: Int = -1
        ): NavDirections = ActionGlobalWorkflowPhotoFeedbackFragment(workflowId, workflowRevisionId,
                stepId)

        public
        fun actionGlobalWorkflowQRCodeFeedbackFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_workflowQRCodeFeedbackFragment)

        public
        fun actionGlobalWorkflowSubmitFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_workflowSubmitFragment)

        public
        fun actionGlobalWorkflowTextFeedbackFragment(
            workflowId: Int = -1,
            workflowRevisionId: Int = -1,
            stepId: Int = -1
        ): NavDirections = ActionGlobalWorkflowTextFeedbackFragment(workflowId, workflowRevisionId,
                stepId)

        public
        fun actionGlobalWorkflowTextFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_workflowTextFragment)

        public
        fun actionGlobalWorkflowVideoInstructionFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_workflowVideoInstructionFragment)
    }

    private
    /**
     * As a data class, two instances with the same three IDs are equal and share a hashCode.
     */
    data class ActionGlobalWorkflowOptionFeedbackFragment(
        public val workflowId: Int = -1,
        public val workflowRevisionId: Int = -1,
        public val stepId: Int = -1
    ) : NavDirections {
        /**
         * The action ID is fixed per class, so only the three integers vary between instances.
         */
        public override val actionId: Int = R.id.action_global_workflowOptionFeedbackFragment

        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                // Each read of arguments creates a new Bundle, so changing a returned Bundle has
                // no effect on later reads.
                val result = Bundle()
                // The Bundle keys are the literal property names, so renaming a property leaves
                // its key unchanged unless this string is edited too.
                result.putInt("workflowId", this.workflowId)
                result.putInt("workflowRevisionId", this.workflowRevisionId)
                result.putInt("stepId", this.stepId)
                return result
            }
    }

    private
    /**
     * This class has the same fields and Bundle layout as the option-feedback class and differs
     * only in its action ID.
     */
    data class ActionGlobalWorkflowPhotoFeedbackFragment(
        public val workflowId: Int = -1,
        public val workflowRevisionId: Int = -1,
        public val stepId: Int = -1
    ) : NavDirections {
        public override val actionId: Int = R.id.action_global_workflowPhotoFeedbackFragment

        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putInt("workflowId", this.workflowId)
                result.putInt("workflowRevisionId", this.workflowRevisionId)
                result.putInt("stepId", this.stepId)
                return result
            }
    }

    private
    /**
     * This class also mirrors the option-feedback class and points its action ID at the
     * text-feedback action.
     */
    data class ActionGlobalWorkflowTextFeedbackFragment(
        public val workflowId: Int = -1,
        public val workflowRevisionId: Int = -1,
        public val stepId: Int = -1
    ) : NavDirections {
        public override val actionId: Int = R.id.action_global_workflowTextFeedbackFragment

        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putInt("workflowId", this.workflowId)
                result.putInt("workflowRevisionId", this.workflowRevisionId)
                result.putInt("stepId", this.stepId)
                return result
            }
    }
}
