/*
 * Shows a case's document tree as a list where a tap opens a folder or a file, a long press
 * deletes an entry, and picked files are uploaded into the current folder. Three view models
 * obtained for the case navigation graph hold the shared state: the case, the current folder,
 * upload progress and the file being opened. onCreateView wires the file picker, back handling and
 * observers; onInitListViews then reacts to the case and to folder changes by rebuilding the list.
 * Files are opened in the media screen or another app, and upload states arrive as LiveData and
 * are shown through one reused toast.
 */
package de.gartania.share.mobile.fragments.content

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.CaseDocumentEntity
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.fileManagement.FileDownloadService
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.fileManagement.FileEntity.ShowNotification.FILE_SIZE
import de.gartania.share.base.fileManagement.FileEntity.Status.DOWNLOADED
import de.gartania.share.base.fileManagement.FileEntity.Status.NOT_DOWNLOADED
import de.gartania.share.base.fileManagement.FileEntity.Status.NOT_UPLOADED
import de.gartania.share.base.fileManagement.FileEntity.Status.UPLOADED
import de.gartania.share.base.fileManagement.FileEntity.Status.UPLOADING
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.utility.isOfficeFile
import de.gartania.share.base.utility.observe
import de.gartania.share.base.utility.setPosition
import de.gartania.share.base.utility.verifyFileMimeType
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.CaseDocumentListConfiguration
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.databinding.FragmentCaseDocumentsBinding
import de.gartania.share.mobile.utils.FilePickerAlertDialog
import de.gartania.share.mobile.utils.mainNavController
import de.gartania.share.mobile.utils.navGraphViewModelProvider
import java.io.File

class CaseDocumentsFragment : BaseFragment() {

    /**
     * Obtained through navGraphViewModelProvider with the case navigation graph id and marked
     * internal, so code elsewhere in the module can reach them.
     */
    internal val casesViewModel: CasesViewModel by navGraphViewModelProvider(R.id.case_navigation_graph)
    internal val fileViewModel: FileViewModel by navGraphViewModelProvider(R.id.case_navigation_graph)

    private val listViewModel: ListViewModel by navGraphViewModelProvider(R.id.case_navigation_graph)

    /**
     * Set by setBackPressedCallback; the observer in observeLiveData enables it only while the
     * current folder is not the root.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null
    private var filePickerAlertDialog: FilePickerAlertDialog? = null
    /**
     * Created once by showToast and then reused, so each new upload message replaces the text of
     * the same toast.
     */
    private var uploadToast: Toast? = null

    /**
     * Assigned in onCreateView; setCaseDocumentList and onViewCreated read it, so they must run
     * after view creation.
     */
    private lateinit var viewDataBinding: FragmentCaseDocumentsBinding

    /**
     * Loads the folder's documents into casesViewModel, then builds a fresh adapter and attaches
     * it to the list view. It runs on every case emission once a folder is known and on every
     * folder change, so it can run twice for one change.
     */
    private fun setCaseDocumentList(currentFolder: CasesViewModel.CaseDocumentNavDirection) {
        casesViewModel.setCaseDocuments(currentFolder.caseId, currentFolder.parentId, currentFolder.path)

        val adapter = GenericAdapter<CaseDocumentEntity>(
            viewModels = listOf(casesViewModel, fileViewModel),
            diffCallback = CaseDocumentListConfiguration(),
            lifecycleOwner = this.viewLifecycleOwner,
            onClickListener = { item ->

                if (item.contentType == ContentType.DIRECTORY) {
                    // Directories are opened inside this list; any other content type goes down
                    // the media path, which ends in the navigateToMediaFragment observer below.
                    casesViewModel.navigateToCaseDocumentFolder(item)
                } else {
                    casesViewModel.navigateToMediaFragment(lifecycleScope, item)
                }
            },
            onLongClickListener = { item ->

                val dialog = AlertDialog.Builder(requireContext())
                dialog.setMessage(R.string.confirm_delete_document)

                dialog.setPositiveButton(R.string.yes) { dialogInterface, _ ->
                    casesViewModel.deleteCaseDocument(
                        casesViewModel.caseEntity.value?.id ?: 0,
                        currentFolder.path, item.content.id!!
                    )
                    // The dialog closes only after deletion has been requested. The case id falls
                    // back to 0 when no case is loaded, and a null content id throws.
                    dialogInterface.cancel()
                }
                dialog.setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                    dialogInterface.cancel()
                }
                dialog.show()
                true
            }
        )
        // The list view gets the view lifecycle, the shared list view model, the empty-list text,
        // and the recycler view model paired with the adapter just built.
        viewDataBinding.caseDocumentList
            .setLifecycleOwner(viewLifecycleOwner)
            .setListViewModel(listViewModel)
            .setNoListText(getString(R.string.no_documents))
            .setRecyclerListViewModel(casesViewModel.caseDocumentsRecyclerListViewModel, adapter)
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
        // Refreshes the current folder's list without rebuilding the adapter.
        casesViewModel.caseDocumentsRecyclerListViewModel?.refresh()
    }

    override fun onInitListViews() {
        super.onInitListViews()

        // With no folder chosen yet, opens the case root and registers a document listener for
        // this case id; otherwise it redraws the folder already remembered. A null case here
        // throws at case!!.
        casesViewModel.caseEntity.observe(viewLifecycleOwner) { case ->

            when (val folder = casesViewModel.currentCaseDocumentNavDirection.value) {

                null -> {
                    casesViewModel.navigateToCaseDocumentRoot(case!!.id)
                    casesViewModel.addCaseDocumentListener(lifecycleScope, case.id)
                }
                else -> setCaseDocumentList(folder)
            }
        }

        // A null folder is ignored, so clearing the direction leaves the last list on screen.
        casesViewModel.currentCaseDocumentNavDirection.observe(viewLifecycleOwner) { currentFolder ->
            currentFolder?.let { setCaseDocumentList(it) }
        }
    }

    /**
     * Method to set up file picker dialog alert.
     * A picked file of a supported type is uploaded to the current folder once the web socket is ready.
     */
    private fun setFilePickerPopupDialog() {
        // Rebuilt on every onCreateView, so the dialog always belongs to the current view.
        filePickerAlertDialog =
            FilePickerAlertDialog(this) { selectedUri ->
                if (verifyFileMimeType(selectedUri)) {
                    // The anonymous observer removes itself at the first true value, so each
                    // picked file is uploaded once even if readiness changes again. Each pick adds
                    // its own observer, which stays until the view is destroyed if the socket
                    // never becomes ready.
                    this.casesViewModel.webSocketViewModel.webSocketReady.observe(this.viewLifecycleOwner, object : Observer<Boolean?> {
                        override fun onChanged(ready: Boolean?) {
                            if (ready == true) {
                                casesViewModel.webSocketViewModel.webSocketReady.removeObserver(this)
                                // Both !! calls throw if no case is loaded or no folder is
                                // selected when the socket becomes ready.
                                fileViewModel.uploadCaseDocumentFile(
                                    requireContext(),
                                    casesViewModel.caseEntity.value?.id!!,
                                    casesViewModel.currentCaseDocumentNavDirection.value!!.path,
                                    selectedUri
                                )
                                // Shows 0 percent at once, before the first progress value arrives
                                // through uploadFileEntity.
                                showUploadingFileToast(0)
                            }
                        }
                    })
                } else {
                    // Files that fail the MIME check are never uploaded; the error dialog comes
                    // back through showUnSupportedFileErrorDialogEvent.
                    casesViewModel.showUnSupportedFileErrorDialog()
                }
            }
    }

    /**
     * Method to observe view's livedata of view model
     */
    private fun observeLiveData() {
        // Only allow back pressed if we are not at root
        casesViewModel.isRootOfCaseDocument().observe(viewLifecycleOwner) {
            // A disabled callback lets the dispatcher fall through to other handlers, so at the
            // root the back press leaves this screen instead of going up a folder.
            onBackPressedCallback?.isEnabled = !it
        }

        // Open the media viewer or another app for the selected file
        casesViewModel.navigateToMediaFragment.observe(
            viewLifecycleOwner,
            EventObserver {
                // The lambda is the in-app route; when that route is not taken, the view model can
                // emit onOpenFileWith or onSaveFileTo instead.
                fileViewModel.openMediaFragmentOrOpenWith(it) {
                    navigateToMediaFragment(it)
                }
            }
        )


        casesViewModel.showFilePickerAlertDialogEvent.observe(
            viewLifecycleOwner,
            EventObserver { filePickerAlertDialog?.show() }
        )

        casesViewModel.showUnSupportedFileErrorDialogEvent.observe(
            viewLifecycleOwner,
            EventObserver { showUnSupportedFileErrorDialog() }
        )

        // UPLOADING updates the progress toast. UPLOADED reports success, refreshes the list,
        // clears the upload UUID and drops the local record for office files. NOT_UPLOADED reports
        // failure and clears the UUID. Null and other statuses are ignored.
        fileViewModel.uploadFileEntity.observe(this.viewLifecycleOwner) { uploadedFile ->

            when (uploadedFile?.status) {
                UPLOADING -> showUploadingFileToast(uploadedFile.progress)
                UPLOADED -> {
                    showToast(getString(R.string.uploading_file_successfully))
                    casesViewModel.caseDocumentsRecyclerListViewModel?.refresh()
                    fileViewModel.resetUploadFileUUID()
                    if (uploadedFile.isOfficeFile()) fileViewModel.deleteFileFromDB(uploadedFile)
                }
                NOT_UPLOADED -> {
                    showToast(getString(R.string.uploading_file_failed))
                    fileViewModel.resetUploadFileUUID()
                }
                else -> {}
            }

        }

        // The file comes from the LiveData's current value through peekContent. Its target URI is
        // the public Downloads folder plus the file name, or the folder itself when the file or
        // its name is null.
        fileViewModel.onSaveFileTo.observe(viewLifecycleOwner, EventObserver {
            val file = fileViewModel.onSaveFileTo.value?.peekContent()
            file?.showNotification = FILE_SIZE
            file?.uri = Uri.fromFile(
                File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    ), file?.name ?: ""
                )
            ).toString()
            file?.showNotification = FILE_SIZE
            // The download service receives the file with the Downloads URI, and keeps the file
            // extension only for office files.
            FileDownloadService.startServiceWithIntent(
                context = ShareApp.context,
                action = "ACTION_DOWNLOAD_FILE",
                fileEntity = file,
                saveWithExtension = file?.isOfficeFile() ?: false
            )
        })

        fileViewModel.onOpenFileWith.observe(viewLifecycleOwner, EventObserver {

            // A file not yet downloaded is marked NOT_DOWNLOADED in the view model and handed to
            // the download service, with its extension kept.
            if (it.status != DOWNLOADED) {
                it.id?.let { id -> fileViewModel.setFileStatus(id.toInt(), NOT_DOWNLOADED) }
                FileDownloadService.startServiceWithIntent(
                    context = ShareApp.context,
                    action = "ACTION_DOWNLOAD_FILE",
                    fileEntity = it,
                    saveWithExtension = true
                )
            }

            // Each open-with event adds an observer. It acts only when the download is done and
            // the view model's current file has the same id as the event's file, and it then
            // removes every observer this view holds on isFileDownloaded.
            fileViewModel.isFileDownloaded().observe(viewLifecycleOwner) { isDownloaded ->
                try {
                    if (isDownloaded == true) {
                        if (fileViewModel.fileEntity.value?.id == it.id) {
                            fileViewModel.isFileDownloaded().removeObservers(viewLifecycleOwner)
                            val intent = Intent(Intent.ACTION_VIEW)
                            // Builds a content URI with the FileProvider authority packageName +
                            // ".provider" for the file of that name in the external cache dir. A
                            // null cache dir throws here and the outer catch shows "Unable to
                            // open".
                            val uri =
                                FileProvider.getUriForFile(
                                    requireContext(), requireContext().packageName + ".provider",
                                    File(ShareApp.context.externalCacheDir!!.path, it.name)
                                )

                            val extension = it.extension
                            // The MIME type comes from the extension; an unknown or missing
                            // extension gives a null type.
                            intent.setDataAndType(uri, extension?.let { it1 -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(it1) })
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // The grant lets the receiving app read the content URI without file
                            // permissions of its own.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                            try {
                                // When no installed app handles the intent, the exception is
                                // caught here and a short error toast is shown.
                                startActivity(intent)
                            } catch (e: Exception) {
                                Toast.makeText(activity, "Error: No app found to open document.", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Toast.makeText(activity, "Unable to open", Toast.LENGTH_SHORT).show()
                }
            }


        })
    }

    private fun setBackPressedCallback() {
        // Tied to the view lifecycle, so the callback is dropped when the view is destroyed and
        // added again with the next view.
        onBackPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner) {
            casesViewModel.navigateBackFromCaseDocumentFolder()
        }
    }

    @SuppressLint("ShowToast")
    private fun showToast(text: String) {
        // The toast is built once with the fragment's context, and setPosition places it.
        if (uploadToast == null) {
            uploadToast = Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).apply {
                setPosition(this, requireContext(), true)
            }
        }

        uploadToast?.setText(text)
        uploadToast?.show()
    }


    private fun showUnSupportedFileErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.unsupported_file_type_title))
            .setMessage(getString(R.string.unsupported_file_type_message))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    internal fun navigateToMediaFragment(fileEntity: FileEntity) {
        // A file without an id is not opened. The media screen also receives whether the case
        // allows adding documents, with false while that value is unset.
        fileEntity.id?.toInt()?.let { fileId ->
            val action =
                MobileNavigationDirections.actionGlobalMediaFragment(fileId, casesViewModel.canAddDocumentsToCase.value ?: false)
            mainNavController().navigate(action)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewDataBinding = FragmentCaseDocumentsBinding.inflate(inflater, container, false).apply {
            // Gives the layout's binding expressions the same casesViewModel the fragment uses.
            this.casesViewModel = this@CaseDocumentsFragment.casesViewModel
        }

        // The picker and back callback must exist before observeLiveData, whose observers show the
        // picker and toggle the callback.
        setFilePickerPopupDialog()
        setBackPressedCallback()
        observeLiveData()

        return viewDataBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // layout.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    /**
     * The progress number fills the format placeholder of uploading_file_progress; a value of 42
     * is shown in place of that placeholder.
     */
    internal fun showUploadingFileToast(progress: Int) =
        showToast(String.format(getString(R.string.uploading_file_progress), progress))

    companion object {
        private const val FILE_ENTITY = "fileEnity"
    }
}
