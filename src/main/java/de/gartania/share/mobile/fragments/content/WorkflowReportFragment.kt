/*
 * Shows the reports of the current workflow as a list. When a report is picked, the same screen
 * switches to a detail view of that report, and the action bar title and back handling follow that
 * mode. A click on a list row sets the view model's current report, and its observer fills the
 * binding's report and sets showDetails. Opening a report downloads its file through the file view
 * model and moves to the media screen once that report's file is marked as downloaded. Sharing
 * sends the report's local PDF through a content URI, and downloads and polls for the file first
 * when no local copy of the shown report exists.
 */
package de.gartania.share.mobile.fragments.content

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.WorkflowReportEntity
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.utility.observeOnce
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.ReportListConfiguration
import de.gartania.share.mobile.databinding.FragmentWorkflowReportBinding
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainContentViewModelProvider
import de.gartania.share.mobile.utils.mainNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

/**
 * The selected report is held both in wfReportEntity and in the binding's report variable;
 * downloads and sharing read the binding value, the titles read the field.
 */
class WorkflowReportFragment : BaseFragment() {
    private val workflowViewModel: WorkflowViewModel by activityViewModelProvider()
    private val fileViewModel: FileViewModel by mainContentViewModelProvider()
    private val listViewModel: ListViewModel by mainContentViewModelProvider()

    /**
     * Set by the currentReport observer and kept after going back to the list, so onResume uses it
     * only while showDetails is true.
     */
    var wfReportEntity: WorkflowReportEntity? = null

    /**
     * A new callback is registered each time details are shown; it is removed on the way back to
     * the list, when a report is opened and in onDestroy.
     */
    var backPressedCallback: OnBackPressedCallback? = null

    lateinit var viewDataBinding: FragmentWorkflowReportBinding
    private lateinit var listAdapter: GenericAdapter<WorkflowReportEntity>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FragmentWorkflowReportBinding.inflate(inflater)
        viewDataBinding.workflowViewModel = workflowViewModel
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        // The screen starts in list mode; showReportDetails switches it to true.
        viewDataBinding.showDetails = false

        // Only a fresh creation clears the selected report, so the screen opens on the list; a
        // recreated fragment keeps the view model's current report.
        if (savedInstanceState == null)
            workflowViewModel.resetCurrentReport()

        setupObservers()

        return viewDataBinding.root
    }

    override fun onDestroy() {
        backPressedCallback?.remove()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Reloads the reports each time the fragment resumes, such as on return from the media
        // screen.
        workflowViewModel.getWorkflowReports(workflowId = workflowViewModel.currentWorkflowId)

        // In detail mode the title is the report_by text plus the report's user; in list mode it
        // is the reports title.
        if (viewDataBinding.showDetails == true) {
            (requireActivity() as MainActivity).supportActionBar?.apply {
                title = getString(R.string.report_by) + " ${wfReportEntity?.user}"
            }
        } else {
            (requireActivity() as MainActivity).supportActionBar?.apply {
                title = getString(R.string.reports)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // If a report is already bound when the view state is restored, its file download is
        // started again.
        if (viewDataBinding.report != null) {
            downloadWorkflowReportFile(viewDataBinding.report!!)
        }
    }

    private fun downloadWorkflowReportFile(report: WorkflowReportEntity) {
        // The current workflow must hold a value here, or the non-null assertion throws.
        fileViewModel.downloadWorkflowReportFile(
            workflowEntity = workflowViewModel.currentWorkflow.value!!,
            workflowReportEntity = report,
            withExtension = false
        )
    }

    private fun navigateToMediaFragment() {
        // Waits for a file entity whose report id matches the bound report and whose status is
        // DOWNLOADED, then drops the observers before navigating so later emissions don't navigate
        // a second time.
        fileViewModel.workflowReportFileEntity.observe(viewLifecycleOwner) { reportFileEntity ->
            if (reportFileEntity?.workflowReportId == viewDataBinding.report?.id
                && reportFileEntity?.status == FileEntity.Status.DOWNLOADED
            ) {
                fileViewModel.workflowReportFileEntity.removeObservers(viewLifecycleOwner)
                mainNavController().navigate(
                    MobileNavigationDirections.actionGlobalMediaFragment(reportFileEntity.id!!)
                )
            }
        }
    }

    private fun setupObservers() {

        // The created flag is reset first so a redelivered value doesn't fetch again; the new
        // report is then loaded by id and arrives through currentReport.
        workflowViewModel.reportCreated.observe(viewLifecycleOwner) { success ->
            if (success == true && workflowViewModel.reportId.value != null) {
                workflowViewModel.resetReportCreated()
                workflowViewModel.getWorkflowReport(
                    workflowId = workflowViewModel.currentWorkflowId,
                    reportId = workflowViewModel.reportId.value!!
                )
            }
        }

        // Null values, such as after resetCurrentReport, leave the screen unchanged.
        workflowViewModel.currentReport.observe(viewLifecycleOwner) { reportEntity ->
            if (reportEntity != null) {
                wfReportEntity = reportEntity

                showReportDetails(reportEntity)
            }
        }

        fileViewModel.workflowReportFileEntity.observe(viewLifecycleOwner) { fileEntity ->
            if (fileEntity?.workflowReportId == wfReportEntity?.id) {
                if (fileEntity?.status == FileEntity.Status.DOWNLOADED) {
                } else {
                }
            }
        }

        // Each workflow emission rebuilds the report list for that workflow id and shows the
        // workflow's name.
        workflowViewModel.currentWorkflow.observe(viewLifecycleOwner) { wfEntity ->
            workflowViewModel.initReportList(revisionId = wfEntity.workflowId)
            setupReportList()

            viewDataBinding.tvWorkflowName.text = wfEntity.name
        }

        workflowViewModel.openWorkflowReportEvent.observe(viewLifecycleOwner,
            EventObserver {
                // The detail-mode back handler is removed before leaving this screen for the media
                // screen.
                backPressedCallback?.remove()

                // Needs a bound report; the non-null assertion throws if this event fires while
                // none is shown.
                downloadWorkflowReportFile(viewDataBinding.report!!)

                navigateToMediaFragment()
            })

        workflowViewModel.openWorkflowReportError.observe(viewLifecycleOwner,
            EventObserver {
                Toast.makeText(
                    requireContext(),
                    R.string.error_loading_report,
                    Toast.LENGTH_SHORT
                ).show()
            })

        workflowViewModel.shareWorkflowReportEvent.observe(viewLifecycleOwner,
            EventObserver {
                // Each share request resets the polling budget to 10 attempts.
                dirtyRetries = 10
                // A local file of the report on screen is shared at once; otherwise it is
                // downloaded first and retried.
                if (isLocalFileOfShownReport(fileViewModel.workflowReportFileEntity.value)) {
                    shareCurrentWorkflowReport()
                } else {
                    downloadAndShareCurrentReport()
                }
            }
        )
    }

    private fun setupReportList() {

        // Starts with an empty list; the rows come from the report list view model set below, and
        // a row click makes that report current, which opens its details.
        listAdapter =
            GenericAdapter(
                mutableListOf(),
                ReportListConfiguration(),
                onClickListener = { workflowReportEntity ->
                    workflowViewModel.setCurrentWorkflowReport(workflowReportEntity)
                }
            )

        viewDataBinding.lvWorkflowReports
            .setLifecycleOwner(viewLifecycleOwner)
            .setListViewModel(listViewModel)
            .setNoListText(resources.getString(R.string.no_reports))
            .setRecyclerListViewModel(workflowViewModel.reportListViewModel, listAdapter)
    }

    /**
     * Storing this report on the internal data binding view model.
     * After saving we can show the full workflow report details.
     *
     * @param workflowReportEntity: [WorkflowReportEntity]
     */
    private fun showReportDetails(workflowReportEntity: WorkflowReportEntity) {
        viewDataBinding.report = workflowReportEntity
        viewDataBinding.workflow = workflowViewModel.currentWorkflow.value

        viewDataBinding.showDetails = true

        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher

        // The first back press in detail mode returns to the list and unregisters this callback;
        // if the callback is still active in list mode, it pops the navigation back stack instead.
        backPressedCallback = onBackPressedDispatcher.addCallback {
            if (viewDataBinding.showDetails == true) {
                (requireActivity() as MainActivity).supportActionBar?.apply {
                    title = getString(R.string.reports)
                }
                viewDataBinding.showDetails = false
                backPressedCallback?.remove()
            } else
                Navigation.findNavController(requireActivity(), R.id.navigation_fragment).popBackStack()
        }

        (requireActivity() as MainActivity).supportActionBar?.apply {
            title = getString(R.string.report_by) + " ${workflowReportEntity.user}"
        }
    }

    /** Whether [file] is a downloaded copy of the report on screen. */
    private fun isLocalFileOfShownReport(file: FileEntity?) =
        file?.filePath != null && file.workflowReportId == viewDataBinding.report?.id

    /**
     * Polling attempts left for sharing; with 10 attempts 2000 ms apart, waiting ends after about
     * 20 seconds.
     */
    var dirtyRetries: Int = 10

    fun downloadAndShareCurrentReport() {
        // Nothing happens once the attempts reach zero or when no report is bound, so the share is
        // silently dropped.
        if (viewDataBinding.report != null && dirtyRetries>0) {
            lifecycleScope.launch(Dispatchers.Main) {
                // The one-shot observer is registered in a coroutine and the download is requested
                // right after it, so the check runs on the next file entity value.
                fileViewModel.workflowReportFileEntity.observeOnce { _ ->
                    if (!isAdded) return@observeOnce
                    if (isLocalFileOfShownReport(fileViewModel.workflowReportFileEntity.value)) {
                        shareCurrentWorkflowReport()
                    } else {
                        // Each miss uses one attempt and, after a 2 second delay, calls this
                        // method again, which registers a new observer and requests the download
                        // again.
                        dirtyRetries--
                        lifecycleScope.launch(Dispatchers.IO) {
                            delay(2000)
                            downloadAndShareCurrentReport()
                        }
                    }
                }
            }
            downloadWorkflowReportFile(viewDataBinding.report!!)
        }
    }

    fun shareCurrentWorkflowReport() {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.type = "application/pdf"
        // The read grant lets the receiving app open the content URI without its own access to the
        // file.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Only reached after isLocalFileOfShownReport has confirmed a file entity with a path for
        // the shown report.
        val reportFile = fileViewModel.workflowReportFileEntity.value!!
        val pdfFile = File(reportFile.filePath)

        // The authority is the package name plus ".provider"; getUriForFile throws
        // IllegalArgumentException unless a FileProvider is declared with this authority and
        // covers the file's directory.
        val authority = ShareApp.context.packageName + ".provider"
        val pdfUri = FileProvider.getUriForFile(
            requireContext(),
            authority,
            pdfFile
        )

        share.putExtra(Intent.EXTRA_STREAM, pdfUri)
        // Opens the system chooser with no title, so the user picks the target app.
        startActivity(Intent.createChooser(share, null))
    }
}
