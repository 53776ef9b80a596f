/*
 * Plays the video attached to the workflow's current step, and runs that step only while this
 * screen is in the foreground. onCreateView inflates the layout, passes the workflow and file view
 * models to it, sets up the video view once from the current step, and registers that view on the
 * view lifecycle. onResume starts step execution on the workflow view model and onPause stops it.
 * That view model is shared with the hosting activity.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.ShareVideoViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.databinding.FragmentWorkflowVideoInstructionBinding
import de.gartania.share.mobile.utils.ShareVideoView

class WorkflowVideoInstructionFragment : BaseFragment() {

    private lateinit var viewDataBinding: FragmentWorkflowVideoInstructionBinding

    /**
     * Scoped to the activity, so the current step and its execution state are shared with the
     * activity's other fragments.
     */
    private val workflowViewModel: WorkflowViewModel by activityViewModel()
    private val shareVideoViewModel: ShareVideoViewModel by viewModel()
    private val fileViewModel: FileViewModel by viewModel()
    private val authViewModel: AuthViewModel by inject()
    val sessionManager: SessionManager by inject()

    /**
     * Reads currentStep once at view creation rather than observing it. If the step or its content
     * file is null, the video view is left unconfigured.
     */
    private fun observeLiveData() {

        /* load content file if it exists */
        if ((workflowViewModel.currentStep.value as StepEntity?)?.contentFile != null)
            viewDataBinding.shareVideoView.set(
                shareVideoViewModel,
                viewLifecycleOwner,
                (workflowViewModel.currentStep.value!! as StepEntity).contentFile!!,
                false,
                sessionManager
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate and get instance of binding
        viewDataBinding = FragmentWorkflowVideoInstructionBinding.inflate(inflater, container, false)

        viewDataBinding.workflowViewModel = workflowViewModel
        viewDataBinding.fileViewModel = fileViewModel

        setHasOptionsMenu(true)

        observeLiveData()

        /* add video view as lifecycle observer */
        viewLifecycleOwner.lifecycle.addObserver(viewDataBinding.shareVideoView)

        return viewDataBinding.root
    }

    override fun onPause() {
        // Execution is stopped before the superclass pause runs, and restarted in onResume only
        // after the superclass resume.
        workflowViewModel.stopStepExecution()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        workflowViewModel.startStepExecution()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

}
