/*
 * Plain Fragment at the end of the nested step graph. Its button and the menu's submit event both
 * lead to the same submit call. submit asks the activity-scoped WorkflowViewModel to finish the
 * execution and, through the callback, posts finishWorkflowExecutionEvent; its observer moves the
 * main graph to the workflow details. While resumed it sets the submit flags that WorkflowFragment
 * reads and shows the submit menu item.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.utils.activityViewModelProvider

/**
 * Last screen of a workflow execution: submitting (button or the submit menu item) finishes the
 * execution and opens the workflow's reports.
 */
class WorkflowSubmitFragment : Fragment() {

    private val workflowViewModel: WorkflowViewModel by activityViewModelProvider()
    private val menuViewModel: MobileMenuViewModel by activityViewModelProvider()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_workflow_submit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.b_submit_workflow).setOnClickListener { submit() }
        // A refused submit (e.g. a mandatory step not finished) is told under the button.
        val error = view.findViewById<TextView>(R.id.tv_submit_error)
        workflowViewModel.errorText.observe(viewLifecycleOwner) {
            error.text = it
            // Hidden for null or blank text, so clearing errorText also hides the message.
            error.isVisible = !it.isNullOrBlank()
        }
        menuViewModel.onClickSubmitWorkflowMenuItemEvent.observe(viewLifecycleOwner, EventObserver { submit() })
        workflowViewModel.finishWorkflowExecutionEvent.observe(viewLifecycleOwner, EventObserver {
            // Uses the activity's main host by its id, not the nested step host this fragment
            // lives in, which a plain findNavController on the fragment would return.
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowViewModel.currentWorkflowId, true)
            )
        })
    }

    private fun submit() {
        // postValue lets the view model run the callback from any thread; the observer still runs
        // on the main thread.
        workflowViewModel.finishWorkflowExecution { workflowViewModel.finishWorkflowExecutionEvent.postValue(Event(Unit)) }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume and cleared on every pause, so the flags and the menu item follow
        // visibility rather than presence on the back stack.
        workflowViewModel.setIsOnSubmitFragment(true)
        workflowViewModel.submitFragmentCurrentlyShown.value = true
        menuViewModel.setSubmitWorkflowMenuItemVisible(true)
    }

    override fun onPause() {
        workflowViewModel.setIsOnSubmitFragment(false)
        workflowViewModel.submitFragmentCurrentlyShown.value = false
        menuViewModel.setSubmitWorkflowMenuItemVisible(false)
        super.onPause()
    }
}
