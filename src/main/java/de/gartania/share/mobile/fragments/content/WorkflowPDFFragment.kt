/*
 * Shows the PDF attached to the current workflow step, downloading it when no local file record
 * exists yet. The step's identity comes from the activity-scoped WorkflowViewModel, while file
 * state and PDF view state live in view models owned by the primary fragment of the navigation
 * host. onCreateView binds the models and starts observing the step's file entity: a downloaded
 * file is handed to the PDF view, a missing entity starts a download, and a failed download opens
 * a retry dialog. Step execution is stopped on pause and restarted on resume.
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
import de.gartania.share.base.viewmodel.SharePDFViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentWorkflowPdfBinding
import de.gartania.share.mobile.utils.mainNavController
import java.io.File
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WorkflowPDFFragment : BaseFragment() {

  private lateinit var viewDataBinding: FragmentWorkflowPdfBinding
  private val workflowViewModel: WorkflowViewModel by lazy {
    getViewModel<WorkflowViewModel>(ownerProducer = { requireActivity() })
  }
  // Scoped to the fragment currently shown inside the main navigation host
  private val sharePDFViewModel: SharePDFViewModel by lazy {
    getViewModel<SharePDFViewModel>(ownerProducer = { requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!! })
  }
  private val fileViewModel: FileViewModel by lazy {
    // Uses the same owner as sharePDFViewModel; the !! calls throw if the host or its primary
    // fragment is absent when this is first read in onCreateView.
    getViewModel<FileViewModel>(ownerProducer = { requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!! })
  }

  private var retryDownloadFileDialog: AlertDialog? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    this.viewDataBinding = FragmentWorkflowPdfBinding.inflate(inflater, container, false).apply {
      this.workflowViewModel = this@WorkflowPDFFragment.workflowViewModel
      this.fileViewModel = this@WorkflowPDFFragment.fileViewModel
    }
    this.setHasOptionsMenu(true)

    observeLiveData()

    return viewDataBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewDataBinding.lifecycleOwner = viewLifecycleOwner
  }

  override fun onPause() {
    // Stopping before super.onPause and starting after super.onResume pairs each start with a stop
    // across the visible period.
    workflowViewModel.stopStepExecution()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    workflowViewModel.startStepExecution()
  }

  private fun downloadWorkflowStepFile() {
    fileViewModel.downloadWorkflowStepFile(
      workflowViewModel.currentWorkflow.value!!.workflowId,
      workflowViewModel.currentWorkflow.value!!.id,
      workflowViewModel.currentStep.value!!
    )
  }

  private fun observeLiveData() {
    // Selects which step's file entity the LiveData below tracks, from the workflow id, the
    // current workflow's own id and the step id; currentWorkflow and currentStep must already be
    // set or the !! throws.
    fileViewModel.setWorkflowStepFileEntity(
      workflowViewModel.currentWorkflow.value!!.workflowId,
      workflowViewModel.currentWorkflow.value!!.id,
      workflowViewModel.currentStep.value!!.id
    )
    fileViewModel.workflowStepFileEntity.observe(viewLifecycleOwner) {
      if (it != null) {
        when (it.status) {
          FileEntity.Status.DOWNLOADED -> {
            if (it.filePath != null) {
              // Renders only when a path is recorded; a downloaded entity without a path is left
              // as is.
              viewDataBinding.sharePdfView.set(sharePDFViewModel, viewLifecycleOwner, File(it.filePath!!))
            }
          }

          FileEntity.Status.NOT_DOWNLOADED -> {
            // A NOT_DOWNLOADED entity without an exception is ignored, so the dialog appears only
            // after a failed attempt.
            if (it.exception != null) showRetryDownloadFileDialog(it)
          }

          else -> Unit
        }
      } else {
        // A null entity means this step has no record yet, so a download starts; statuses other
        // than the two above are ignored.
        downloadWorkflowStepFile()
      }
    }
  }

  private fun showRetryDownloadFileDialog(entity: FileEntity) {
    // A new dialog is built only when none exists or the previous one is no longer showing, so
    // repeated failure emissions don't stack dialogs.
    if (retryDownloadFileDialog == null || (retryDownloadFileDialog != null && retryDownloadFileDialog?.isShowing == false)) {
      AlertDialog.Builder(requireContext()).apply {
        // Not cancelable, so the user has to pick retry or cancel.
        this.setCancelable(false)
        this.setMessage(getString(R.string.loading_pdf_fail_message))
        this.setPositiveButton(R.string.retry) { dialog, _ ->
          dialog.dismiss()
          retryDownloadFileDialog = null
          // Removes the failed record by its three stored ids (indices 0 to 2) and passes the new
          // download as the delete's callback.
          fileViewModel.deleteWorkflowStepFile(entity.workflowStepId!![0], entity.workflowStepId!![1], entity.workflowStepId!![2]) {
            downloadWorkflowStepFile()
          }
        }
        this.setNegativeButton(R.string.cancel) { dialog, _ ->
          mainNavController().popBackStack()
          dialog.dismiss()
        }

        retryDownloadFileDialog = create()
      }
      retryDownloadFileDialog!!.show()
    }
  }

}
