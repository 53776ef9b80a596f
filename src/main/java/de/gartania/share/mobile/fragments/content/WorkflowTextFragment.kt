/*
 * Shows the current workflow step's name and HTML description, taken from a view model shared with
 * the hosting activity. An observer on the step data, registered while the view is created,
 * rewrites the title and reloads the web view on each step change. Step execution in the view
 * model runs only while the fragment is resumed: it starts in onResume and stops in onPause.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import de.gartania.share.base.utility.ShareWebViewClient
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.databinding.FragmentWorkflowTextBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WorkflowTextFragment : Fragment() {

    // View model scoped to the hosting activity
    private val workflowViewModel: WorkflowViewModel by lazy {
        // requireActivity throws if the fragment is detached, so the outer lazy must first be read
        // after attachment, as it is from onCreateView.
        val owner: ViewModelStoreOwner = lazy { requireActivity() }.value
        getViewModel<WorkflowViewModel>(ownerProducer = { owner })
    }

    private lateinit var viewDataBinding: FragmentWorkflowTextBinding

    private fun setupObservers() {
        workflowViewModel.currentStep.observe(viewLifecycleOwner) {
            // Update title
            viewDataBinding.tvTitle.text = it.name

            // Update description
            viewDataBinding.reDescription.webViewClient = ShareWebViewClient(requireContext())
            // The body tag removes the WebView's default margin and padding, and the description
            // is inserted as raw HTML after it.
            viewDataBinding.reDescription.loadDataWithBaseURL(null, "<body style=\"margin: 0; padding: 0\">${it.description}", "text/html", "UTF-8", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FragmentWorkflowTextBinding.inflate(inflater, container, false)
        // The observer is bound to the view lifecycle, so it is dropped when the view is destroyed
        // and added again when the view is recreated.
        setupObservers()
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onPause() {
        // Stopping before super.onPause halts step execution before the fragment leaves the
        // resumed state.
        workflowViewModel.stopStepExecution()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        workflowViewModel.startStepExecution()
    }
}
