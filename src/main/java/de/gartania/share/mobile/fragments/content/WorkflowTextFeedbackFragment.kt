/*
 * Shows one workflow step in which the user types free-text feedback below the step's HTML
 * description. On resume it starts step execution, renders the description into a web view and
 * asks the feedback view model to load any stored text. The loadedFeedback observer then fills the
 * text field. On pause it stops execution, then either finishes the step with the entered text or
 * skips it, and clears the feedback view model. Both view models come from
 * activityViewModelProvider, and the workflow, revision and step ids come from the navigation
 * arguments.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.utility.ShareWebViewClient
import de.gartania.share.base.viewmodel.TextFeedbackViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.databinding.FragmentWorkflowTextFeedbackBinding
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import de.gartania.share.mobile.utils.activityViewModelProvider

class WorkflowTextFeedbackFragment : BaseFragment() {


    /**
     * Ids missing from the navigation arguments arrive as -1, and are passed on unchanged to the
     * finish, skip and load calls.
     */
    val args: WorkflowTextFeedbackFragmentArgs by navArgs()
    private val workflowViewModel: WorkflowViewModel by activityViewModelProvider()
    private val textfeedbackViewModel: TextFeedbackViewModel by activityViewModelProvider()
    /**
     * Assigned in onCreateView; onPause and onResume both read it, so they rely on the view having
     * been created first.
     */
    lateinit var databinding: FragmentWorkflowTextFeedbackBinding

    private fun setupObservers() {
        workflowViewModel.currentStep.observe(viewLifecycleOwner) {
            databinding.workflow = it
        }

        textfeedbackViewModel.loadedFeedback.observe(viewLifecycleOwner) {
            // A null or blank loaded value leaves the field as it is, so text already typed is not
            // replaced by an empty string.
            if (!it.isNullOrBlank()) {
                databinding.etFeedback.setText(it)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        databinding = FragmentWorkflowTextFeedbackBinding.inflate(inflater)
        databinding.workflowViewModel = workflowViewModel
        // Lets binding expressions that read LiveData from workflowViewModel refresh while the
        // view is alive.
        databinding.lifecycleOwner = viewLifecycleOwner
        // Observers are registered only after the binding is assigned, because their callbacks
        // write into it.
        setupObservers()
        databinding.etFeedback.onFocusChangeListener =
            TextFieldFocusChangeListener()
        return databinding.root
    }


    override fun onPause() {
        workflowViewModel.stopStepExecution()
        // Store the entered feedback, or skip the step when nothing was entered
        if (!databinding.etFeedback.text.isNullOrEmpty()) {
            workflowViewModel.finishWorkflowExecutionStep(
                args.workflowId,
                args.workflowRevisionId,
                args.stepId,
                contentText = databinding.etFeedback.text.toString()
            )
        } else {
            workflowViewModel.skipWorkflowExecutionStep(
                args.workflowId,
                args.workflowRevisionId,
                args.stepId
            )
        }
        // Runs after the field text has been read for the finish call.
        textfeedbackViewModel.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        workflowViewModel.startStepExecution()
        // The client is set before loading, so it handles this load.
        databinding.reDescription.webViewClient = ShareWebViewClient(requireContext())
        databinding.reDescription.loadDataWithBaseURL(
            null,
            "<body style=\"margin: 0; padding: 0\">" + workflowViewModel.currentStep.value?.description,
            "text/html",
            "UTF-8",
            ""
        )
        // Draws the description text at 80 percent of the default size.
        databinding.reDescription.settings.textZoom = 80
        // Requested on every resume; the result reaches the text field only through the
        // loadedFeedback observer set up in setupObservers.
        textfeedbackViewModel.loadFeedback(args.workflowId, args.workflowRevisionId, args.stepId)
    }
}
