/*
 * Shows the image for the current workflow step and handles failed downloads. onCreateView binds
 * the workflow and file view models into the layout, points the file view model at the current
 * step's file, and observes that file. No file yet starts a download. A downloaded file with a
 * path is shown in the image view. A failed file opens a retry dialog that deletes the file and
 * downloads it again. Step execution stops in onPause and restarts in onResume.
 */
package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.viewmodel.ShareImageViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentWorkflowImageInstructionBinding
import de.gartania.share.mobile.utils.mainNavController
import java.io.File
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WorkflowImageInstructionFragment : BaseFragment() {

    private lateinit var viewDataBinding: FragmentWorkflowImageInstructionBinding

    /**
     * This view model is scoped to the activity, so currentWorkflow and currentStep must already
     * hold values when the view is created. observeLiveData and downloadWorkflowStepFile both
     * unwrap them with !!.
     */
    private val workflowViewModel by lazy { requireActivity().getViewModel<WorkflowViewModel>() }

    // scoped to the primary fragment of the main navigation host
    private val shareImageViewModel by lazy {
        // The !! throws if the host fragment or its primary navigation fragment is missing. Being
        // lazy, this lookup runs only when an image is first shown.
        val navHostFragment = requireActivity().supportFragmentManager
            .findFragmentById(R.id.navigation_fragment)!!
        val mainFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        mainFragment!!.getViewModel<ShareImageViewModel>()
    }

    /**
     * This uses the same lookup as shareImageViewModel, so both view models come from the same
     * owner. The binding assignment in onCreateView is its first access.
     */
    private val fileViewModel by lazy {
        val navHostFragment = requireActivity().supportFragmentManager
            .findFragmentById(R.id.navigation_fragment)!!
        val mainFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        mainFragment!!.getViewModel<FileViewModel>()
    }
    /**
     * The dialog is kept so that later failure emissions do not stack a second dialog on one that
     * is still showing.
     */
    private var retryDownloadFileDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = FragmentWorkflowImageInstructionBinding.inflate(
            inflater,
            container,
            false
        )
        viewDataBinding.also {
            it.workflowViewModel = workflowViewModel
            it.fileViewModel = fileViewModel
        }

        setHasOptionsMenu(true)

        observeLiveData()

        return viewDataBinding.root
    }

    override fun onPause() {
        // This is paired with startStepExecution in onResume, so steps run only while this
        // fragment is in the resumed state.
        workflowViewModel.stopStepExecution()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        workflowViewModel.startStepExecution()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's LiveData bindings refresh only once a lifecycle owner is set, and here it
        // is the view's own lifecycle.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    private fun observeLiveData() {
        val workflow = workflowViewModel.currentWorkflow.value!!
        val workflowStep = workflowViewModel.currentStep.value!!

        // The file entity is keyed by the workflow's workflowId, its id and the step id, in that
        // order.
        fileViewModel.setWorkflowStepFileEntity(
            workflow.workflowId,
            workflow.id,
            workflowStep.id
        )
        // When the entity is null, a download starts. When it is NOT_DOWNLOADED, a dialog opens
        // only if there is an exception. When it is DOWNLOADED, the image shows only if filePath
        // is non-null.
        fileViewModel.workflowStepFileEntity.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it.status) {
                    FileEntity.Status.NOT_DOWNLOADED -> {
                        if (it.exception != null) {
                            showRetryDownloadFileDialog(it)
                        }
                    }
                    FileEntity.Status.DOWNLOADED -> {
                        if (it.filePath != null)
                            viewDataBinding.shareImageView.set(
                                shareImageViewModel,
                                viewLifecycleOwner,
                                File(it.filePath!!)
                            )
                    }
                    else -> {
                        // other states: nothing to do
                    }
                }
            } else {
                downloadWorkflowStepFile()
            }
        }

    }

    /**
     * This method is also the retry path: the retry dialog calls it after deleting the failed
     * file. Unlike the lookup, it passes the whole step object rather than its id.
     */
    fun downloadWorkflowStepFile() {
        val workflow = workflowViewModel.currentWorkflow.value!!
        val workflowStep = workflowViewModel.currentStep.value!!

        fileViewModel.downloadWorkflowStepFile(
            workflow.workflowId,
            workflow.id,
            workflowStep
        )
    }

    private fun showRetryDownloadFileDialog(fileEntity: FileEntity) {
        // A new dialog is built when none exists or the last one is no longer showing.
        if (retryDownloadFileDialog?.isShowing != true) {
            val builder = AlertDialog.Builder(requireContext())
            // The dialog cannot be cancelled, so it closes only through retry or cancel.
            builder.setCancelable(false)
            builder.setMessage(getString(R.string.loading_image_fail_message))
            builder.setPositiveButton(R.string.retry) { dialog, _ ->
                dialog.dismiss()
                retryDownloadFileDialog = null
                // workflowStepId must be non-null and hold at least three elements. The download
                // starts only in the delete callback, so the old file is removed first.
                fileViewModel.deleteWorkflowStepFile(
                    fileEntity.workflowStepId!![0],
                    fileEntity.workflowStepId!![1],
                    fileEntity.workflowStepId!![2]
                ) {
                    downloadWorkflowStepFile()
                }
            }
            // Cancel leaves this screen by popping the main navigation back stack.
            builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                mainNavController().popBackStack()
                dialog.dismiss()
            }
            retryDownloadFileDialog = builder.create()
            retryDownloadFileDialog!!.show()
        }
    }

}
