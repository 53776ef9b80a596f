/*
 * Details tab that shows the current workflow from the activity-scoped WorkflowViewModel and turns
 * the execute button into navigation. The button only calls executeWorkflowStep. The view model
 * answers through one of two events, a started execution or a last executed step number. Both end
 * in openWorkflow, which sets the step index before opening the execution screen on the main
 * graph.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.utility.ShareWebViewClient
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainNavController

/**
 * Overview tab of the workflow details: name, due date and description of the current workflow,
 * and the button that starts its execution or continues at the last executed step.
 */
class WorkflowsOverviewFragment : BaseFragment() {

    private val workflowViewModel: WorkflowViewModel by activityViewModelProvider()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_workflows_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val description = view.findViewById<WebView>(R.id.wv_workflow_description)
        // Set once per view, so links in the description are handled by ShareWebViewClient.
        description.webViewClient = ShareWebViewClient(requireContext())

        workflowViewModel.currentWorkflow.observe(viewLifecycleOwner) { workflow ->
            view.findViewById<TextView>(R.id.tv_workflow_name).text = workflow.name
            view.findViewById<TextView>(R.id.tv_workflow_due_date).text = workflowViewModel.getDuedate(workflow)
            // The description goes into a body with zero margin and padding so that it lines up
            // with the text views; a null description gives an empty body.
            description.loadDataWithBaseURL(null, "<body style=\"margin: 0; padding: 0\">${workflow.description ?: ""}", "text/html", "UTF-8", "")
        }

        view.findViewById<Button>(R.id.b_execute_workflow).setOnClickListener {
            workflowViewModel.currentWorkflow.value?.let { workflowViewModel.executeWorkflowStep(it) }
        }

        // A new execution opens at the first step, a running one at its last executed step.
        workflowViewModel.startedWorkflowExecution.observe(viewLifecycleOwner, EventObserver { status ->
            workflowViewModel.executionStatus.value = status
            // The event's status is written to executionStatus before the step index is set.
            openWorkflow(0)
        })
        workflowViewModel.navigateToLastExecutedStepNumber.observe(viewLifecycleOwner, EventObserver { index ->
            openWorkflow(index ?: 0)
        })
    }

    private fun openWorkflow(stepIndex: Int) {
        // The step index is set first and only then is the execution screen opened on the main
        // graph.
        workflowViewModel.navigateToStep(stepIndex)
        mainNavController().navigate(WorkflowsOverviewFragmentDirections.actionGlobalWorkflowFragment())
    }
}
