/*
 * Shows one stored file inside this screen and downloads it first when needed. Images and PDFs are
 * drawn from the local file, a VIDEO is streamed from its url, and UNKNOWN or RAW content is
 * passed to an external app. onCreateView picks the file id and then attaches LiveData observers
 * for the download states and for the save, open-in and delete menu events. Control moves from the
 * not-downloaded state, through a download, to the downloaded state, which calls setMediaFile or
 * openUnknownFile. fileAlreadyOpened is set by each viewer setup and stops later emissions from
 * rebuilding the view or showing the spinner.
 */
package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.ContentType.IMAGE
import de.gartania.share.base.data.room.entity.ContentType.PDF
import de.gartania.share.base.data.room.entity.ContentType.RAW
import de.gartania.share.base.data.room.entity.ContentType.UNKNOWN
import de.gartania.share.base.data.room.entity.ContentType.VIDEO
import de.gartania.share.base.fileManagement.FileDownloadService
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.fileManagement.FileEntity.ShowNotification
import de.gartania.share.base.fileManagement.FileEntity.Status
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.utility.setPosition
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.ShareImageViewModel
import de.gartania.share.base.viewmodel.SharePDFViewModel
import de.gartania.share.base.viewmodel.ShareVideoViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentMediaBinding
import de.gartania.share.mobile.utils.mainNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File

class MediaFragment : BaseFragment() {

    companion object {
        const val REQUEST_FILE_EXPLORER = 50
    }

    //region properties
    private val mobileMenuViewModel: MobileMenuViewModel by lazy {
        // Scoped to the activity, so menu clicks raised by the activity's toolbar reach this
        // fragment through the same instance; the inner lazy is read at once, so only the outer
        // lazy defers the lookup.
        lazy { requireActivity() }.value.getViewModel<MobileMenuViewModel>()
    }
    private val fileViewModel: FileViewModel by lazy {
        lazy<Fragment> {
            // Scoped to the primary navigation fragment of the host in R.id.navigation_fragment,
            // not to this fragment. Both !! throw a NullPointerException if that host or its
            // primary fragment is absent on first access.
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        }.value.getViewModel<FileViewModel>()
    }
    private val shareVideoViewModel: ShareVideoViewModel by lazy {
        lazy<Fragment> {
            // Same scoping as fileViewModel.
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        }.value.getViewModel<ShareVideoViewModel>()
    }
    private val shareImageViewModel: ShareImageViewModel by lazy {
        lazy<Fragment> {
            // Same scoping as fileViewModel.
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        }.value.getViewModel<ShareImageViewModel>()
    }
    private val sharePDFViewModel: SharePDFViewModel by lazy {
        lazy<Fragment> {
            // Same scoping as fileViewModel.
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        }.value.getViewModel<SharePDFViewModel>()
    }
    private val authViewModel: AuthViewModel by inject()
    val sessionManager: SessionManager by inject()
    /**
     * Assigned in onCreateView before addObserver runs, because the observers and viewer setups
     * read it.
     */
    private lateinit var viewDataBinding : FragmentMediaBinding
    /**
     * Supplies fileId for the view model and canDeleteFile for the media menu.
     */
    val args: MediaFragmentArgs by navArgs()
    //endregion

    //region set-up
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        viewDataBinding = FragmentMediaBinding.inflate(
            inflater,
            container,
            false
        )
        // Selects the file before the observers are attached, so the states they read refer to
        // args.fileId.
        fileViewModel.setFileId(args.fileId)
        addObserver()
        setHasOptionsMenu(true)
        return viewDataBinding.root
    }

    private fun addObserver() {
        // For every type except VIDEO, a not-downloaded file starts a download. A video only needs
        // its url, so it is shown at once.
        fileViewModel.isFileNotDownloaded()
            .observe(viewLifecycleOwner, { notDownloaded ->
                printLog("isFileNotDownloaded: $notDownloaded")
                // Null while the entity is not loaded; null is not VIDEO, so that case still
                // starts a download.
                val contentType: ContentType? = fileViewModel.fileEntity.value?.contentType

                if (notDownloaded && contentType != VIDEO && !fileAlreadyOpened) {
                    // saveWithExtension is true only for UNKNOWN or RAW content. No notification is shown
                    // because the result is displayed inside this fragment.
                    fileViewModel.downloadFile(
                        saveWithExtension = contentType == UNKNOWN || contentType == RAW,
                        showNotification = ShowNotification.NEVER
                    )
                    // Removed after the first action, because openUnknownFile and the downloaded
                    // observer set the status back to NOT_DOWNLOADED. A still-attached observer
                    // would then start another download.
                    fileViewModel.isFileNotDownloaded().removeObservers(viewLifecycleOwner)
                } else if(notDownloaded && !fileAlreadyOpened){
                    setMediaFile()
                    fileViewModel.isFileNotDownloaded().removeObservers(viewLifecycleOwner)
                }

            })

        fileViewModel.isFileDownloading()
            .observe(viewLifecycleOwner, { downloading ->
                printLog("isFileDownloading: $downloading")
                // Stays hidden once a viewer is showing, even if a later save-to download reports
                // progress.
                viewDataBinding.pbLoading.visibility = if(downloading && !fileAlreadyOpened){
                    View.VISIBLE
                }else{
                    View.GONE
                }

            })
        fileViewModel.isFileDownloaded()
            .observe(viewLifecycleOwner, { downloaded ->
                printLog("isFileDownloaded: $downloaded")
                // Throws if the entity has not loaded when this state is emitted.
                val fileEntity =  fileViewModel.fileEntity.value!!
                val contentType: ContentType? = fileViewModel.fileEntity.value?.contentType

                // UNKNOWN or RAW files saved with an extension are handed to an
                // external app instead of being rendered here. Any other type is opened in the
                // built-in viewer once downloaded.
                if(fileEntity.saveWithExtension && (contentType == UNKNOWN || contentType == RAW)){
                    val filePath = fileEntity.filePath

                    // With a null extension the check becomes endsWith(""), which is true for any
                    // non-null path.
                    if(filePath?.endsWith(fileEntity.extension ?: "") == true){
                        // The status is reset before the external app opens, so the next visit to
                        // this file downloads it again instead of reusing the local copy.
                        if(downloaded && fileEntity.uri?.startsWith(Environment.DIRECTORY_DOWNLOADS) != true){
                            fileViewModel.setFileStatus(fileEntity.id!!, Status.NOT_DOWNLOADED)
                            openUnknownFile(File(fileEntity.filePath!!))
                        }
                    }
                }else{

                    // The flag keeps repeated true emissions from setting up the viewer a second
                    // time.
                    if(downloaded && !fileAlreadyOpened){
                        setMediaFile()
                    }
                }


            })

        fileViewModel.isFileDownloadFailed()
            .observe(viewLifecycleOwner, { failed ->
                printLog("isFileDownloadFailed: $failed")
                if (failed) {
                    val fileEntity =  fileViewModel.fileEntity.value!!

                    showToast(fileEntity.exception?.message)
                }
            })

        mobileMenuViewModel.onClickFileDownloadMenuItemEvent.observe(viewLifecycleOwner, EventObserver {
            if(fileViewModel.fileEntity.value != null)
            // Only asks the view model; the actual download starts in the onSaveFileTo observer
            // further down.
            fileViewModel.saveFileTo(fileViewModel.fileEntity.value!!)
        })

        mobileMenuViewModel.onClickOpenInMenuItemEvent.observe(viewLifecycleOwner, EventObserver {
            if(fileViewModel.fileEntity.value != null) {
                val fileEntity = fileViewModel.fileEntity.value!!
                // A null path becomes File(""), which does not exist, so the else branch downloads
                // the file.
                val file = File(fileEntity.filePath ?: "")

                if (file.exists() && fileEntity.saveWithExtension) {
                    openUnknownFile(file)
                } else {

                    // When no extension-bearing copy exists, a one-off observer is attached and
                    // the download service is started with saveWithExtension true. This observer
                    // opens the file when the download completes.
                    fileEntity.showNotification = ShowNotification.FILE_SIZE
                    fileViewModel.isFileDownloaded().observe(viewLifecycleOwner, {
                        // open the file once the download of this entity has finished, then stop observing
                        if (it) {
                            val currentEntity = fileViewModel.fileEntity.value
                            // The id check makes sure the emission belongs to the entity that was
                            // requested, not to another file shown by the shared view model.
                            if (currentEntity?.id == fileEntity.id && fileEntity.saveWithExtension) {
                                openUnknownFile(File(fileViewModel.fileEntity.value?.filePath ?: ""))
                                fileViewModel.setFileStatus(fileEntity.id!!, Status.NOT_DOWNLOADED)
                                // removeObservers drops every observer this view registered on
                                // isFileDownloaded, including the one attached earlier in
                                // addObserver, not only this one.
                                fileViewModel.isFileDownloaded().removeObservers(viewLifecycleOwner)
                            }
                        }
                    })
                    FileDownloadService.startServiceWithIntent(
                        ShareApp.context,
                        "ACTION_DOWNLOAD_FILE",
                        fileEntity,
                        saveWithExtension = true
                    )

                }
            }
        })

        mobileMenuViewModel.onClickFileDeleteMenuItemEvent.observe(viewLifecycleOwner, EventObserver {
            // Uses the appcompat dialog, while showUnSupportedFileErrorDialog uses the framework
            // AlertDialog.
            val builder = androidx.appcompat.app.AlertDialog.Builder(
                requireContext()
            )
            builder.setTitle(R.string.delete_document)
            builder.setMessage(R.string.confirm_delete_document)
            builder.setPositiveButton(
                R.string.delete
            ) { dialog, _ ->
                if(fileViewModel.fileEntity.value != null) {
                    // The entity is removed from the local database first, then from the API, and
                    // then this screen is left. With no entity loaded, the dialog only closes.
                    fileViewModel.deleteFileFromDB(fileViewModel.fileEntity.value!!)
                    fileViewModel.deleteFileFromAPI(fileViewModel.fileEntity.value!!)
                    findNavController().navigateUp()
                }
                dialog.cancel()
            }
            builder.setNegativeButton(
                R.string.cancel
            ) { dialog, _ -> dialog.cancel() }
            val alertDialog = builder.create()
            alertDialog.show()
            // Button colours can only be set after show(), because the dialog creates its buttons
            // when it is first shown.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.abort_subtle_color)
                )
        })

        fileViewModel.onSaveFileTo.observe(viewLifecycleOwner, EventObserver {
            // Reads the entity by peeking the event's current value. EventObserver runs this block
            // only for an event that has not been handled yet.
            val fileEntity = fileViewModel.onSaveFileTo.value?.peekContent()
            fileEntity?.showNotification = ShowNotification.FILE_SIZE
            val externalStoragePublicDirectory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // The target is the public Downloads directory under the entity's name. A null name
            // resolves to the Downloads directory itself.
            val uri = Uri.fromFile(File(externalStoragePublicDirectory, fileEntity?.name ?: ""))
            fileEntity?.uri = uri.toString()
            FileDownloadService.startServiceWithIntent(
                ShareApp.context,
                "ACTION_DOWNLOAD_FILE",
                fileEntity,
                saveWithExtension = true
            )
        })

        // Lets the video view follow this view's lifecycle, so playback is tied to the screen's
        // start, stop and destroy.
        viewLifecycleOwner.lifecycle.addObserver(viewDataBinding.shareVideoView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData bound in the layout update while this view is alive.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onResume() {
        super.onResume()
        // The activity-scoped menu state is set again on every resume, because other screens share
        // it.
        mobileMenuViewModel.setMenuVisible(true, false)

    }

    /**
     * Opens the file in another app through a content URI from the FileProvider whose authority is
     * the package name plus ".provider". getUriForFile throws for a path outside the provider's
     * configured paths, and that lands in the outer catch. The MIME type comes from the extension;
     * with no known mapping it is null. The inner catch covers the case where no app handles the
     * intent. The status is reset only after an activity starts.
     */
    private fun openUnknownFile(file : File) {
        try {

            val intent = Intent(Intent.ACTION_VIEW)
            val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.path)
            val mimeType = when {
                fileExtension != null -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                else -> null
            }
            intent.setDataAndType(uri, mimeType)
            // NEW_TASK opens the viewer in its own task. The read grant lets the receiving app
            // read the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                startActivity(intent)
                fileViewModel.setFileStatus(args.fileId, Status.NOT_DOWNLOADED)
            } catch (e: Exception) {
                Toast.makeText(activity, "Error: No app found to open document.", Toast.LENGTH_SHORT).show()
            }
        } catch (all: Throwable) {
            Toast.makeText(activity, "Unable to open", Toast.LENGTH_SHORT).show()
        }
    }
    //endregion

    //region private functions
    private var fileAlreadyOpened = false
    /**
     * Sets the toolbar title and then picks a viewer by contentType. A VIDEO needs no local file.
     * IMAGE and PDF are shown only if the file exists; any other type shows nothing and leaves
     * fileAlreadyOpened false.
     */
    private fun setMediaFile() {
        val fileEntity =  fileViewModel.fileEntity.value
        setupToolbar(fileEntity?.name ?: "")
        if(fileEntity?.contentType == VIDEO) {
            setShareVideoView(fileEntity)
        } else{
            val file = File(fileEntity?.filePath ?: "")

            // If the file is missing, fileAlreadyOpened stays false, so a later downloaded
            // emission can still open the viewer.
            if(file.exists())
            when (fileEntity?.contentType) {
                IMAGE -> setShareImageView(file)
                PDF -> setSharePDFView(file)
                else -> {}
            }
        }

    }


    private fun setShareImageView(file: File) {
        viewDataBinding.shareImageView.set(
            shareImageViewModel,
            viewLifecycleOwner,
            file
        )
        viewDataBinding.shareImageView.visibility = View.VISIBLE
        // Marks the screen as displayed, so the download observers stop acting.
        fileAlreadyOpened = true
    }

    private fun setSharePDFView(file: File) {
        viewDataBinding.sharePdfView.set(
            sharePDFViewModel,
            viewLifecycleOwner,
            file
        )
        viewDataBinding.sharePdfView.visibility = View.VISIBLE
        fileAlreadyOpened = true
    }

    private fun setShareVideoView(fileEntity : FileEntity) {
        viewDataBinding.shareVideoView.set(
            shareVideoViewModel,
            viewLifecycleOwner,
            fileEntity.url!!,
            true,
            sessionManager
        )
        viewDataBinding.shareVideoView.visibility = View.VISIBLE
        fileAlreadyOpened = true
    }

    private fun setupToolbar(title: String) {
        mobileMenuViewModel.setMenuVisible(true, false)
        ((requireActivity()) as MainActivity).supportActionBar?.title = title
        // canDeleteFile from the navigation arguments decides whether the delete entry is offered.
        mobileMenuViewModel.setVisibilityOfMediaMenu(true, true, args.canDeleteFile)
    }

    private fun printLog(text: String) {
    }

    private fun showToast(message: String?) {
        val toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        // Adjusts the toast's placement before it is shown.
        setPosition(toast, requireContext())
        toast.show()
    }

    /**
     * Needs an OK tap because it cannot be cancelled. Leaving it pops the main navigation back
     * stack rather than this fragment's own controller.
     */
    private fun showUnSupportedFileErrorDialog()
    {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.unsupported_file_type_title))
            .setMessage(getString(R.string.unsupported_file_type_message))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                mainNavController().popBackStack()
                dialog.dismiss()
            }
            .show()
    }
    //endregion
}
