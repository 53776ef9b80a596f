/*
 * Tab screen that feeds one mixed list to WorkflowStepListAdapter: the current workflow first,
 * then its steps. The list is rebuilt whenever either LiveData changes. Clicks go back to the
 * activity-scoped WorkflowViewModel. A discard click asks it to discard the execution, and its
 * discardedWorkflowExecution event then makes it refresh the execution status. A step click sets
 * the current step index before the main navigation controller opens the execution screen.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.adapter.WorkflowStepListAdapter
import de.gartania.share.mobile.databinding.FragmentWorkflowStepsBinding
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainNavController

/**
 * Steps tab of the workflow details: the workflow's overview row (with the discard button of a
 * running execution) followed by its steps; tapping a step opens the execution at that step.
 */
class WorkflowStepsFragment : BaseFragment() {

    private val workflowViewModel: WorkflowViewModel by activityViewModelProvider()
    private lateinit var viewDataBinding: FragmentWorkflowStepsBinding
    private lateinit var stepListAdapter: WorkflowStepListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FragmentWorkflowStepsBinding.inflate(inflater, container, false)
        // The layout binds against the shared view model directly.
        viewDataBinding.viewmodel = workflowViewModel
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set to the view lifecycle owner, so LiveData bindings stop together with the view.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        stepListAdapter = WorkflowStepListAdapter(
            viewLifecycleOwner,
            workflowViewModel,
            onDiscardClickListener = { workflow -> workflowViewModel.discardWorkflowExecution(workflow) },
            onClickListener = { step ->
                workflowViewModel.getStepIndex(step.id)?.let { index ->
                    workflowViewModel.navigateToStep(index)
                    mainNavController().navigate(WorkflowStepsFragmentDirections.actionGlobalWorkflowFragment())
                }
            }
        )
        // Swipe refresh is off; the list updates only from LiveData.
        viewDataBinding.workflowStepList
            .setLifecycleOwner(viewLifecycleOwner)
            .enableSwipeRefreshLayout(false)
            .setAdapter(stepListAdapter)

        // Both sources rebuild the whole list, so the order in which they emit does not matter.
        workflowViewModel.workflowSteps.observe(viewLifecycleOwner) { submitItems() }
        workflowViewModel.currentWorkflow.observe(viewLifecycleOwner) { submitItems() }
        workflowViewModel.discardedWorkflowExecution.observe(viewLifecycleOwner, EventObserver {
            workflowViewModel.updateWorkflowExecutionStatus()
        })
    }

    private fun submitItems() {
        // Example: a workflow with 3 steps gives 4 items with the workflow at index 0. With no
        // workflow yet only the steps appear, and with neither an empty list is submitted.
        val items = ArrayList<Any>()
        workflowViewModel.currentWorkflow.value?.let { items.add(it) }
        workflowViewModel.workflowSteps.value?.let { items.addAll(it) }
        stepListAdapter.submitList(items)
    }
}
