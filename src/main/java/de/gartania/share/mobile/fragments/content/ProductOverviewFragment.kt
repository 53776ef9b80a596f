/*
 * Shows a product's document list and handles uploading, downloading and opening those documents.
 * ProductsViewModel and FileViewModel are both resolved from the product navigation graph's back
 * stack entry, so other screens in that graph share the same instances. onCreateView inflates the
 * binding, builds the list adapter and the file picker, then registers every observer against the
 * view lifecycle. Upload status flows from FileViewModel.uploadFileEntity into one reused toast.
 * Opening a file starts FileDownloadService, then waits on isFileDownloaded before launching an
 * ACTION_VIEW intent through FileProvider.
 */
package de.gartania.share.mobile.fragments.content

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
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.fileManagement.FileDownloadService
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.utility.isOfficeFile
import de.gartania.share.base.utility.observe
import de.gartania.share.base.utility.setPosition
import de.gartania.share.base.utility.verifyFileMimeType
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.product.ProductOverviewListAdapter
import de.gartania.share.mobile.databinding.FragmentProductOverviewBinding
import de.gartania.share.mobile.utils.FilePickerAlertDialog
import de.gartania.share.mobile.utils.mainNavController
import java.io.File
import org.koin.androidx.viewmodel.ext.android.getViewModel

/****************************************************************************************************/
/**
 * Product Document Overview Fragment
 *
 * @property viewDataBinding data binding class of the Fragment.
 *
 */
class ProductOverviewFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; being lateinit, any access before that throws.
     */
    private lateinit var viewDataBinding: FragmentProductOverviewBinding

    /**
     * One Toast is kept and reused by showToast, so each progress update replaces the shown text
     * instead of queuing another toast.
     */
    private var uploadToast: Toast? = null

    /***************************************************************/
    /**
     * Product Overview List Adaptor
     */
    private var productOverviewListAdapter: ProductOverviewListAdapter? = null

    /***************************************************************/
    /**
     * File picker popup menu for file selection
     */
    private var filePickerAlertDialog: FilePickerAlertDialog? = null

    /***************************************************************/
    /**
     * Products view model, scoped to the product navigation graph
     */
    private val productsViewModel: ProductsViewModel by lazy {
        // The owner is the back stack entry of product_navigation_graph, so the view model lives
        // while that graph is on the back stack. The !! requires the navigation_fragment host to
        // be present in the activity.
        getViewModel<ProductsViewModel>(ownerProducer = {
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
                .findNavController().getBackStackEntry(R.id.product_navigation_graph)
        })
    }

    /**
     * Uses the same owner lookup as productsViewModel, so both view models share the same scope
     * and lifetime.
     */
    private val fileViewModel: FileViewModel by lazy {
        getViewModel<FileViewModel>(ownerProducer = {
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
                .findNavController().getBackStackEntry(R.id.product_navigation_graph)
        })
    }

    /***************************************************************/
    /**
     * on lifecycle onCreateView
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Handing the view model to the binding lets layout expressions read from it directly.
        viewDataBinding = FragmentProductOverviewBinding.inflate(inflater, container, false).apply {
            productsViewModel = this@ProductOverviewFragment.productsViewModel
        }
        // The adapter and dialog are created before setProductsViewModel, because its observers
        // submit lists to the adapter and show the dialog.
        setProductOverviewList()
        setFilePickerPopupDialog()
        setProductsViewModel()

        return viewDataBinding.root
    }

    /***************************************************************/
    /**
     * on lifecycle onViewCreated
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the lifecycle owner here lets LiveData expressions in the layout update only
        // while the view exists.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    /***************************************************************/
    /**
     * Set File Picker MaterialAlertDialog
     *
     */
    private fun setFilePickerPopupDialog() {
        // The callback receives the URI of the file the user picked and either uploads it or
        // rejects it.
        filePickerAlertDialog = FilePickerAlertDialog(this) { uri ->
            if (verifyFileMimeType(uri)) {
                // upload only once the web socket is ready
                productsViewModel.webSocketViewModel.webSocketReady.observe(
                    viewLifecycleOwner, object : Observer<Boolean?> { override fun onChanged(ready: Boolean?) {
                    // Upload starts only on the first true value. Afterwards only this file's
                    // observer is removed, so each picked file triggers one upload.
                    if (ready == true) {
                        // The observer removes itself before uploading, so a later true value from
                        // webSocketReady cannot upload the same file again.
                        productsViewModel.webSocketViewModel.webSocketReady.removeObserver(this)
                        // Uploads the picked URI as a document of the currently loaded product,
                        // using that product's id.
                        fileViewModel.uploadProductDocumentFile(
                            requireContext(), productsViewModel.productEntity.value?.id!!, uri
                        )
                        // Shows 0 percent at once, so feedback appears before the first UPLOADING
                        // status arrives.
                        showToast(
                            String.format(getString(R.string.uploading_file_progress), 0)
                        )
                    }
                } })
            } else {
                // The file's MIME type failed verifyFileMimeType, so nothing is uploaded and an
                // error dialog is requested.
                productsViewModel.showUnSupportedFileErrorDialog()
            }
        }
    }

    /***************************************************************/
    /**
     * Set Product Document List Adaptor
     *
     */
    private fun setProductOverviewList() {
        productOverviewListAdapter = ProductOverviewListAdapter(
            viewLifecycleOwner, productsViewModel, fileViewModel
        )
        viewDataBinding.recyclerView.adapter = productOverviewListAdapter
    }

    /***************************************************************/
    /**
     * Set Products View Model Event and Observer
     *
     */
    private fun setProductsViewModel() {
        // Each refresh event reloads the product details, which feed productOverviewList below.
        productsViewModel.productDocumentRefreshEvent.observe(viewLifecycleOwner, EventObserver {
            productsViewModel.refreshProductDetails()
        })

        productsViewModel.showFilePickerAlertDialogEvent.observe(
            viewLifecycleOwner, EventObserver {
                filePickerAlertDialog?.show()
            })

        // Every new overview list emitted by the view model is handed to the adapter.
        productsViewModel.productOverviewList.observe(viewLifecycleOwner) {
            productOverviewListAdapter?.submitList(it)
        }

        // Takes the fragment's lifecycleScope, not the view's, so the listener lasts until the
        // fragment itself is destroyed.
        productsViewModel.addProductDocumentListener(lifecycleScope)

        // A null entity or a status not listed falls into the empty else branch and is ignored.
        fileViewModel.uploadFileEntity.observe(viewLifecycleOwner) { fileEntity ->
            when (fileEntity?.status) {
                FileEntity.Status.UPLOADING -> {
                    // The progress value is formatted into the string resource, so a progress of
                    // 40 shows the uploading text with 40 filled in.
                    showToast(
                        String.format(
                            getString(R.string.uploading_file_progress), fileEntity.progress
                        )
                    )
                }

                FileEntity.Status.UPLOADED -> {
                    showToast(
                        getString(R.string.uploading_file_successfully)
                    )
                    productsViewModel.refreshProductDetails()
                    // Both final statuses reset the upload UUID, while UPLOADING does not, so the
                    // tracked upload stays fixed until it ends.
                    fileViewModel.resetUploadFileUUID()
                    if (fileEntity.isOfficeFile()) {
                        // Office files are removed from the local database once their upload
                        // succeeds.
                        fileViewModel.deleteFileFromDB(fileEntity)
                    }
                }

                FileEntity.Status.NOT_UPLOADED -> {
                    showToast(
                        getString(R.string.uploading_file_failed)
                    )
                    fileViewModel.resetUploadFileUUID()
                }

                else -> {
                }
            }
        }

        fileViewModel.onSaveFileTo.observe(
            viewLifecycleOwner,
            EventObserver {
                // Takes the entity from the LiveData's current event and changes it in place. The
                // target URI is a file in the public Downloads directory named after the entity,
                // or an empty name if it has none.
                fileViewModel.onSaveFileTo.value?.peekContent()?.apply {
                    showNotification = FileEntity.ShowNotification.FILE_SIZE
                    uri =  Uri.fromFile(
                        File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS
                            ), this.name ?: ""
                        )
                    ).toString()
                }.let {
                    // saveWithExtension is true only for office files; a null entity gives false.
                    FileDownloadService.startServiceWithIntent(
                        context = ShareApp.context,
                        "ACTION_DOWNLOAD_FILE",
                        fileEntity = it,
                        saveWithExtension = it?.isOfficeFile() == true
                    )
                }
            }
        )

        // FileViewModel decides whether to show the file in the media screen or open it with
        // another app. The callback is only used for the media screen.
        productsViewModel.navigateToMediaFragment.observe(
            viewLifecycleOwner, EventObserver { fileEntity ->
                fileViewModel.openMediaFragmentOrOpenWith(
                    fileEntity = fileEntity,
                    navigationCallBack = {
                        navigateToMediaFragment(
                            fileEntity = fileEntity
                        )
                    }
                )
            }
        )

        fileViewModel.onOpenFileWith.observe(viewLifecycleOwner, EventObserver { fileEntity ->
            @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
            when (fileEntity.status) {
                // A file that is already downloaded skips the status reset and the new download,
                // and goes straight to the open step below.
                FileEntity.Status.DOWNLOADED -> {

                }

                else -> {
                    // The status is set back to NOT_DOWNLOADED before downloading again. This
                    // happens only when the entity has an id.
                    fileEntity.id?.let {
                        fileViewModel.setFileStatus(
                            fileId = it.toInt(),
                            status = FileEntity.Status.NOT_DOWNLOADED
                        )
                    }
                    FileDownloadService.startServiceWithIntent(
                        context = ShareApp.context,
                        "ACTION_DOWNLOAD_FILE",
                        fileEntity = fileEntity,
                        saveWithExtension = true
                    )
                }
            }
            // A new observer is added each time this event fires. Once the matching file is
            // reported downloaded, removeObservers drops all observers this view lifecycle holds
            // on the returned LiveData.
            fileViewModel.isFileDownloaded().observe(viewLifecycleOwner) {
                try {
                    if (it == true) {
                        // The file opens only when FileViewModel's current entity has the same id
                        // as the requested one, so finishing some other download does not open
                        // this file.
                        if (fileViewModel.fileEntity.value?.id
                            == fileEntity.id
                        ) {
                            fileViewModel.isFileDownloaded().removeObservers(viewLifecycleOwner)
                            val intent = Intent(Intent.ACTION_VIEW)
                            // The content URI points to a file with the entity's name in the app's
                            // external cache directory. It goes through the FileProvider whose
                            // authority is the package name plus ".provider".
                            val url = FileProvider.getUriForFile(
                                requireContext(),
                                "${requireContext().packageName}.provider",
                                File(ShareApp.context.externalCacheDir!!.path, fileEntity.name)
                            )
                            // The MIME type comes from the file extension. A missing or unknown
                            // extension leaves the type null.
                            intent.setDataAndType(url,
                                fileEntity.extension?.let { extension ->
                                    MimeTypeMap.getSingleton()
                                        .getMimeTypeFromExtension(extension)
                                })
                            // NEW_TASK starts the viewer in its own task. The read grant lets the
                            // receiving app read the content URI.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            try {
                                // Throws when no installed app handles the intent, which leads to
                                // the short error toast.
                                startActivity(intent)
                            } catch (e: Exception) {
                                Toast.makeText(
                                    /* context = */ activity,
                                    /* text = */ "Error: No app found to open document.",
                                    /* duration = */ Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Catches any other failure in the open step, such as a missing cache
                    // directory, and shows a generic message.
                    Toast.makeText(
                        /* context = */ activity,
                        /* text = */ "Unable to open",
                        /* duration = */ Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    /**
     * Navigates only when the entity and its id are both non-null. The id is converted to Int for
     * the navigation argument.
     */
    private fun navigateToMediaFragment(fileEntity: FileEntity?) {
        fileEntity?.id?.toInt()?.let {
            // The media screen may delete the file only when canAddDocuments is true; a null value
            // counts as false.
            mainNavController().navigate(
                MobileNavigationDirections.actionGlobalMediaFragment(
                    fileId = it,
                    canDeleteFile = productsViewModel.canAddDocuments.value ?: false
                )
            )
        }
    }

    /**
     * The toast is created on first use and positioned with setPosition; later calls only change
     * its text and show it again.
     */
    private fun showToast(text: String) {
        if (uploadToast == null) {
            uploadToast = Toast.makeText(
                requireContext(), "", Toast.LENGTH_SHORT
            ).apply {
                setPosition(this, requireContext())
            }
        }
        uploadToast?.apply {
            setText(text)
        }?.show()
    }

}
