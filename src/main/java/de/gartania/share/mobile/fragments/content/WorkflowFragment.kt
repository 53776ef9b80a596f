/*
 * Container screen for executing a workflow, driven by the activity-scoped WorkflowViewModel. It
 * owns a nested NavHostFragment for the step graph and a header with the step title and previous
 * and next buttons. Whenever currentStep changes, showStep picks a destination from the step's
 * type and content type and navigates the nested controller there. Next either advances the view
 * model or, on the last step, ends the step routine and requests the submit screen, which the view
 * model signals back through navigateToWorkflowSubmitFragment. Previous pops the nested stack when
 * on the submit screen and otherwise steps back in the view model.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.WorkflowNavigationGraphDirections
import de.gartania.share.mobile.utils.activityViewModelProvider

/**
 * Runs a workflow execution: hosts the step screens of the workflow graph, shows the step that is
 * current in the WorkflowViewModel and moves between steps; after the last step it opens the
 * submit screen.
 */
class WorkflowFragment : BaseFragment() {

    private val workflowViewModel: WorkflowViewModel by activityViewModelProvider()

    private lateinit var stepNavController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_workflow, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragment manager restores an existing host after recreation, so a new one is
        // only added on first creation. commitNow makes host.navController usable on the next
        // line, and the primary navigation fragment receives system back presses.
        val host = childFragmentManager.findFragmentById(R.id.workflow_step_container) as NavHostFragment?
            ?: NavHostFragment.create(R.navigation.workflow_navigation_graph).also {
                childFragmentManager.beginTransaction()
                    .replace(R.id.workflow_step_container, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        stepNavController = host.navController

        val title = view.findViewById<TextView>(R.id.tv_step_title)
        val previous = view.findViewById<Button>(R.id.b_previous_step)
        val next = view.findViewById<Button>(R.id.b_next_step)

        workflowViewModel.currentStep.observe(viewLifecycleOwner) { step ->
            title.text = step.name
            // Recomputed from the view model on each step change.
            previous.isEnabled = workflowViewModel.isPreviousStepButtonClickable()
            showStep(step)
        }
        workflowViewModel.isOnSubmitFragment.observe(viewLifecycleOwner) { onSubmit ->
            next.isEnabled = !onSubmit
        }
        workflowViewModel.navigateToWorkflowSubmitFragment.observe(viewLifecycleOwner, EventObserver {
            stepNavController.navigate(WorkflowSubmitFragmentDirections.actionGlobalWorkflowSubmitFragment())
        })

        previous.setOnClickListener {
            // On the submit screen, popping the nested stack returns to the step screen beneath it
            // without changing currentStep.
            if (workflowViewModel.isOnSubmitFragment.value == true) stepNavController.popBackStack()
            else workflowViewModel.navigateToPreviousStep()
        }
        next.setOnClickListener {
            // Example: with 5 steps lastIndex is 4, so on step 4 next submits instead of
            // advancing. With no step list lastIndex is -1, and a missing step number also counts
            // as -1, so next goes to submit.
            val lastIndex = (workflowViewModel.workflowSteps.value?.size ?: 0) - 1
            if ((workflowViewModel.currentStepNumber.value ?: -1) >= lastIndex) {
                workflowViewModel.endStepRoutine()
                // Without a current workflow, endStepRoutine still runs but no submit screen is
                // requested.
                workflowViewModel.currentWorkflow.value?.let { workflowViewModel.navigateToWorkflowSubmitFragment(it) }
            } else {
                workflowViewModel.navigateToNextStep()
            }
        }
    }

    /**
     * Replaces the shown step screen by the one for the step's type and content; feedback screens
     * get the ids they report the answer with.
     */
    private fun showStep(step: StepEntity) {
        val workflowId = workflowViewModel.currentWorkflowId
        val revisionId = workflowViewModel.currentWorkflowRevisionId
        // Instruction steps without image, video or PDF content, and feedback steps without image,
        // widget or QR code content, fall back to the text screens. Only photo, option and text
        // feedback screens get ids; the QR code screen reads the current step from the shared view
        // model.
        val directions = when (step.stepType) {
            StepEntity.StepType.INSTRUCTION -> when (step.contentType) {
                StepEntity.ContentType.IMAGE -> WorkflowNavigationGraphDirections.actionGlobalWorkflowImageInstructionFragment()
                StepEntity.ContentType.VIDEO -> WorkflowNavigationGraphDirections.actionGlobalWorkflowVideoInstructionFragment()
                StepEntity.ContentType.PDF -> WorkflowNavigationGraphDirections.actionGlobalWorkflowPDFFragment()
                else -> WorkflowNavigationGraphDirections.actionGlobalWorkflowTextFragment()
            }
            StepEntity.StepType.FEED_BACK -> when (step.contentType) {
                StepEntity.ContentType.IMAGE -> WorkflowNavigationGraphDirections.actionGlobalWorkflowPhotoFeedbackFragment(workflowId, revisionId, step.id)
                StepEntity.ContentType.WIDGET -> WorkflowNavigationGraphDirections.actionGlobalWorkflowOptionFeedbackFragment(workflowId, revisionId, step.id)
                StepEntity.ContentType.QR_CODE -> WorkflowNavigationGraphDirections.actionGlobalWorkflowQRCodeFeedbackFragment()
                else -> WorkflowNavigationGraphDirections.actionGlobalWorkflowTextFeedbackFragment(workflowId, revisionId, step.id)
            }
        }
        // Recorded before the navigation happens.
        workflowViewModel.setLastOpenedStep(step)
        // Popping up to the loading destination, which itself stays, removes the previous step
        // screen. The nested stack therefore holds at most one step screen above loading, and
        // moving back between steps goes through the view model.
        stepNavController.navigate(
            directions,
            NavOptions.Builder().setPopUpTo(R.id.loadingFragment, false).build()
        )
    }
}
