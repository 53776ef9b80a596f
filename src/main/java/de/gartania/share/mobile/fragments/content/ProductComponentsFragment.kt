/*
 * Shows a product's components in three nested list layers (components, component overview and
 * subcomponent overview) and lets the user open or save the files attached to them. onCreateView
 * inflates the binding, builds the three adapters, wires the view-model observers and then
 * registers a back-press callback. Taps on list items call navigate methods on ProductsViewModel,
 * whose currentProductComponentNavDirection emission then loads the matching component or
 * subcomponent entity. File actions arrive as FileViewModel events: save-to starts a download into
 * the public Downloads directory, while open-with downloads when needed and launches a viewer once
 * isFileDownloaded reports true for the same file id.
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
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.fileManagement.FileDownloadService
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.utility.isOfficeFile
import de.gartania.share.base.utility.observe
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.product.ProductComponentListAdapter
import de.gartania.share.mobile.adapter.product.ProductComponentOverviewListAdapter
import de.gartania.share.mobile.adapter.product.ProductSubComponentOverviewListAdapter
import de.gartania.share.mobile.databinding.FragmentProductComponentsBinding
import de.gartania.share.mobile.utils.mainNavController
import de.gartania.share.mobile.utils.navGraphViewModelProvider
import java.io.File

class ProductComponentsFragment : BaseFragment() {
    // Adapters
    private var componentListAdapter: ProductComponentListAdapter? = null
    private var componentOverviewListAdapter: ProductComponentOverviewListAdapter? = null
    private var subComponentOverviewListAdapter: ProductSubComponentOverviewListAdapter? = null

    // View model
    private val productsViewModel: ProductsViewModel by navGraphViewModelProvider(R.id.product_navigation_graph)
    internal val fileViewModel: FileViewModel by navGraphViewModelProvider(R.id.product_navigation_graph)
    /**
     * Assigned first in onCreateView; every set* helper reads it, so they must run after
     * inflation.
     */
    private lateinit var viewDataBinding: FragmentProductComponentsBinding

    internal fun navigateToMediaFragment(entity: FileEntity?) {
        // Does nothing when the entity or its id is null; the file id is passed on as
        // fileId.
        val productId = entity?.id?.toInt() ?: return
        // A null canAddDocuments value counts as false, so deletion is only offered when the flag
        // is exactly true.
        val dataCapturePermissions = productsViewModel.canAddDocuments.value == true
        mainNavController().navigate(
            MobileNavigationDirections.actionGlobalMediaFragment(
                fileId = productId,
                canDeleteFile = dataCapturePermissions
            )
        )
    }

    // On back button pressed, return in the components list layer
    private var onBackPressedCallback: OnBackPressedCallback? = null
    /**
     * The callback starts disabled, so the system back action behaves normally until
     * isBackPressedButtonEnabled emits true; being tied to viewLifecycleOwner, it is dropped when
     * the view is destroyed.
     */
    private fun setBackPressedCallback() {
        onBackPressedCallback =
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
                // Steps back one list layer inside the view model instead of leaving the fragment.
                productsViewModel.navigateBackFromProductComponent()
            }
    }

    private fun setComponentList() {
        // A tap only records the component id in the view model; the
        // currentProductComponentNavDirection observer then loads the component entity.
        componentListAdapter = ProductComponentListAdapter(
            lifecycleOwner = viewLifecycleOwner,
            productsViewModel = productsViewModel,
        ) { component ->
            // Navigate to overview mode of the selected component
            productsViewModel.navigateToProductComponentOverviewList(component.id)
        }

        viewDataBinding.viewComponents.list.adapter = componentListAdapter
    }

    private fun setComponentOverviewList() {
        componentOverviewListAdapter = ProductComponentOverviewListAdapter(
            lifecycleOwner = viewLifecycleOwner,
            productsViewModel = productsViewModel,
            fileViewModel = fileViewModel,
        ) { componentOverview ->
            // Navigate to overview mode of the selected sub component
            productsViewModel.navigateToProductSubComponentOverviewList(componentOverview.id)
        }

        viewDataBinding.viewComponentOverview.list.adapter = componentOverviewListAdapter
    }

    private fun setSubComponentOverviewList() {
        subComponentOverviewListAdapter = ProductSubComponentOverviewListAdapter(
            lifecycleOwner = viewLifecycleOwner,
            productsViewModel = productsViewModel,
            fileViewModel = fileViewModel
        )
        viewDataBinding.viewSubcomponentOverview.list.adapter = subComponentOverviewListAdapter
    }

    /**
     * Bind product view model to UI elements
     */
    private fun setProductViewModel() {
        // Document changes reported through this listener come back as
        // productDocumentRefreshEvent, which reloads the product details below.
        productsViewModel.addProductDocumentListener(lifecycleScope)
        productsViewModel.productDocumentRefreshEvent.observe(viewLifecycleOwner, EventObserver {
            productsViewModel.refreshProductDetails()
        })

        // Each non-null product emission reloads that product's components; a null product leaves
        // the lists unchanged.
        productsViewModel.productEntity.observe(viewLifecycleOwner) { productEntity ->
            productEntity?.let { entity ->
                productsViewModel.setProductComponents(entity.id)
            }
        }

        productsViewModel.productComponents.observe(viewLifecycleOwner) {
            // toList copies the data so the adapter receives a new list instance, and
            // notifyDataSetChanged then redraws every row even if the items compare equal.
            componentListAdapter?.submitList(it?.toList())
            componentListAdapter?.notifyDataSetChanged()
        }

        productsViewModel.componentOverviewList.observe(viewLifecycleOwner) {
            componentOverviewListAdapter?.submitList(it)
            componentOverviewListAdapter?.notifyDataSetChanged()
        }

        productsViewModel.subcomponentOverviewList.observe(viewLifecycleOwner) {
            subComponentOverviewListAdapter?.submitList(it)
            subComponentOverviewListAdapter?.notifyDataSetChanged()
        }

        productsViewModel.apply {
            isBackPressedButtonEnabled.observe(viewLifecycleOwner) {
                // LiveData delivers to this observer only once the view is started, which is after
                // setBackPressedCallback has run at the end of onCreateView.
                onBackPressedCallback?.isEnabled = it
            }

            currentProductComponentNavDirection.observe(viewLifecycleOwner) { currentComponentNavDirection ->
                currentComponentNavDirection?.let {
                    // Only the two overview types load an entity; any other view type, such as the
                    // plain component list, needs nothing loaded here.
                    when (it.componentViewType) {
                        ProductsViewModel.ComponentViewType.COMPONENT_OVERVIEW -> {
                            productsViewModel.setComponentEntity(componentId = it.id)
                        }

                        ProductsViewModel.ComponentViewType.SUBCOMPONENT_OVERVIEW -> {
                            productsViewModel.setSubComponentEntity(subComponentId = it.id)
                        }

                        else -> Unit
                    }
                }
            }
        }
        fileViewModel.onSaveFileTo.observe(viewLifecycleOwner, EventObserver {
            // The entity is read again via peekContent on the current value rather than from the
            // lambda; if it is null, no notification mode or uri is set, and the service is still
            // started with a null entity.
            val fileEntity = fileViewModel.onSaveFileTo.value?.peekContent()
            fileEntity?.showNotification = FileEntity.ShowNotification.FILE_SIZE
            val extStorageDirectory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // The target is a file URI for Downloads/<name>, stored on the entity as a string so
            // the download service knows where to write.
            val uri = Uri.fromFile(
                File(
                    extStorageDirectory,
                    fileEntity?.name ?: ""
                )
            )
            fileEntity?.uri = uri.toString()
            // Office files are saved with their extension; a null entity counts as not an office
            // file.
            val isOfficeFile: Boolean =
                fileEntity?.let { fileEntity -> fileEntity.isOfficeFile() } ?: run { false }
            FileDownloadService.startServiceWithIntent(
                context = ShareApp.context,
                action = "ACTION_DOWNLOAD_FILE",
                fileEntity = fileEntity,
                saveWithExtension = isOfficeFile
            )
        })

        productsViewModel.navigateToMediaFragment.observe(
            viewLifecycleOwner, EventObserver { entity ->
                fileViewModel.openMediaFragmentOrOpenWith(entity) {
                    navigateToMediaFragment(entity = entity)
                }
            })

        fileViewModel.onOpenFileWith.observe(viewLifecycleOwner, EventObserver { entity ->
            if (entity.status != FileEntity.Status.DOWNLOADED) {
                // Files that are already DOWNLOADED skip straight to waiting for isFileDownloaded;
                // all others are reset to NOT_DOWNLOADED and downloaded again with saveWithExtension
                // set.
                entity.let {
                    // When the id cannot be read, the status reset is skipped but the download
                    // still starts.
                    entity.id?.toInt()?.apply {
                        fileViewModel.setFileStatus(this, FileEntity.Status.NOT_DOWNLOADED)
                    }
                    FileDownloadService.startServiceWithIntent(
                        context = ShareApp.context,
                        action = "ACTION_DOWNLOAD_FILE",
                        fileEntity = entity,
                        saveWithExtension = true
                    )
                }
            }
            // The observer is added on every open-with event and stays until a true value arrives
            // for this same entity id, so completions for other files are ignored.
            fileViewModel.isFileDownloaded().observe(viewLifecycleOwner) { isFileDownloaded ->
                try {
                    if (isFileDownloaded == true && fileViewModel.fileEntity.value?.id == entity.id) {
                        // Removing the observers first stops a later true emission from launching
                        // the viewer a second time.
                        fileViewModel.isFileDownloaded().removeObservers(viewLifecycleOwner)
                        val intent = Intent(Intent.ACTION_VIEW)
                        // Update file path to point to the cache directory
                        val uri =
                            FileProvider.getUriForFile(
                                requireContext(),
                                "${requireContext().packageName}.provider",
                                File(
                                    ShareApp.context.externalCacheDir!!.path, entity.name
                                )
                            )
                        // With no extension, or one MimeTypeMap does not know, the type stays null
                        // and the intent carries only the URI.
                        val mimeType: String? = entity.extension?.let { extension ->
                            MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(extension)
                        }
                        intent.setDataAndType(uri, mimeType)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The read grant lets the receiving app open the content URI served by the
                        // FileProvider.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        try {
                            // When no installed app handles the intent, startActivity throws and
                            // the inner toast is shown; the outer catch handles everything else in
                            // the block.
                            startActivity(intent)
                        } catch (e: Exception) {
                            Toast.makeText(
                                activity,
                                "Error: No app found to open document.",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                } catch (e: Throwable) {
                    Toast.makeText(
                        activity,
                        "Unable to open",
                        Toast.LENGTH_SHORT
                    )
                        .show()

                }
            }

        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment returns the root view and the framework
        // attaches it.
        viewDataBinding = FragmentProductComponentsBinding.inflate(
            inflater, container, false
        )

        viewDataBinding.apply {
            // The layout variable is set before the lists are built, so the binding expressions
            // read the same view model as the code.
            this.productsViewModel = this@ProductComponentsFragment.productsViewModel
        }

        // Initialize the components list
        setComponentList()

        // Initialize the component overview list
        setComponentOverviewList()

        // Initialize the sub components overview list
        setSubComponentOverviewList()

        // Bind it to UI elements
        setProductViewModel()

        // Handle the back button requests
        setBackPressedCallback()

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the binding a lifecycle owner, so LiveData used in layout expressions keeps the
        // views updated.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }
}
