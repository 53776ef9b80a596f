/*
 * Shows a searchable product list and keeps it in step with server push messages. onCreateView
 * inflates the binding, wires the clear button and starts observing the search word and the
 * scanner menu event. The base class's onInitListViews hook then builds the adapter and binds the
 * list. That same hook registers WebSocket handlers that refresh or delete single products. The
 * socketHandlersRegistered flag belongs to the fragment instance, not the view, so it survives
 * view recreation and keeps the handlers from being added again. onResume and onPause show and
 * hide the scanner menu item.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.base.viewmodel.WebSocketViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.ProductListConfiguration
import de.gartania.share.mobile.databinding.FragmentProductsBinding
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainContentViewModelProvider
import de.gartania.share.mobile.utils.mainNavController

class ProductsFragment : BaseFragment() {

    private val menuViewModel by activityViewModelProvider<MobileMenuViewModel>()

    private val productViewModel: ProductsViewModel by mainContentViewModelProvider()

    private val webSocketViewModel by activityViewModelProvider<WebSocketViewModel>()

    private val listViewModel by mainContentViewModelProvider<ListViewModel>()

    // Instance Properties

    private lateinit var viewDataBinding: FragmentProductsBinding
    /**
     * Assigned in setProductList, so it may be read only after onInitListViews has run.
     */
    private lateinit var listAdapter: GenericAdapter<ProductEntity>

    // Callbacks

    private var socketHandlersRegistered = false

    /**
     * Passes the product id to the product navigation graph, which receives the id as its
     * argument.
     */
    private fun navigateToProductDetail(productId: Int) {
        mainNavController().navigate(
            ProductsFragmentDirections.actionProductsFragmentToProductNavigationGraph(productId)
        )
    }

    // Auxiliary

    private fun observeLiveData() {
        (requireActivity() as MainActivity).supportActionBar?.setTitle(
            getString(R.string.products)
        )

        // A click on the scanner item in the shared activity menu opens the scanner navigation
        // graph from this screen.
        menuViewModel.onClickScannerMenuItemEvent.observe(viewLifecycleOwner, EventObserver {
            mainNavController().navigate(
                ProductsFragmentDirections.actionProductsFragmentToProductScannerFragmentNavigationGraph()
            )
        })
        // Each change to the search word is sent to the view model as the new product query. The
        // word also sets the icon: empty shows the search icon, and any text shows the cancel icon
        // that clears it.
        productViewModel.productsSearchWord.observe(viewLifecycleOwner) { searchWord ->
            productViewModel.updateSearchQueryForProducts(searchWord)

            if (searchWord.isEmpty())
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_search)
            else
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
        }
    }

    /**
     * Runs on every list initialisation and rebuilds the adapter and binding for the current view,
     * while the socket part below runs only once.
     */
    private fun setProductList() {
        val listConfiguration = ProductListConfiguration()
        listAdapter = GenericAdapter(
            viewModels = listOf(productViewModel),
            diffCallback = listConfiguration,
            onClickListener = { product -> navigateToProductDetail(product.id) }
        )
        viewDataBinding.productList
            .setLifecycleOwner(viewLifecycleOwner)
            .setListViewModel(listViewModel)
            .setNoListText(requireContext().getString(R.string.no_products))
            .setRecyclerListViewModel(productViewModel.productsListViewModel, listAdapter)


        // The socket handlers live as long as the fragment, so they are registered once.
        if (socketHandlersRegistered) return
        // Set before registering, so a repeated call returns early even if a registration below
        // throws.
        socketHandlersRegistered = true
        webSocketViewModel.handleMessageFiltered(
            lifecycleScope, arrayOf(
                "productAdded",
                "productUpdated")
        ) {
            // The payload's objectId arrives as a double and is truncated to an Int id. For
            // example, 17.0 becomes 17.
            productViewModel.updateProductEntity(
                lifecycleScope,
                it.getDoubleValue(key = "objectId").toInt()
            )
        }
        webSocketViewModel.handleMessageFiltered(
            lifecycleScope, arrayOf(
                "productDeleted"
            )
        ) {
            // A deletion removes the row directly through the DAO, and the list then updates from
            // the database.
            productViewModel.shareDataBase.productDao().deleteById(it.getDoubleValue(key = "objectId").toInt())
        }
    }

    // Base

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentProductsBinding.inflate(inflater, container, false)
        // Lets LiveData expressions in the layout update while the view exists.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.productViewModel = productViewModel

        viewDataBinding.ivClearText.setOnClickListener {
            viewDataBinding.etSearchProducts.setText("");
        }

        // Called before observeLiveData, so the search observer's first query goes to an already
        // initialised list.
        productViewModel.initProductList()
        observeLiveData()
        viewDataBinding.etSearchProducts.onFocusChangeListener = TextFieldFocusChangeListener()
        val supportActionBar = (requireActivity() as MainActivity).supportActionBar

        supportActionBar?.setTitle(getString(R.string.products))
        return viewDataBinding.root
    }

    override fun onInitListViews() {
        super.onInitListViews()
        setProductList()
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
        // Reloads the data of the existing list model without rebuilding the adapter.
        productViewModel.productsListViewModel.refresh()
    }

    /**
     * Hiding the item on pause keeps it from appearing on other screens that share the activity
     * menu.
     */
    override fun onPause() {
        super.onPause()
        menuViewModel.setScannerMenuItemVisible(false)
    }

    override fun onResume() {
        super.onResume()
        menuViewModel.setMenuVisible(true, true)
        menuViewModel.setScannerMenuItemVisible(true)
    }
}
