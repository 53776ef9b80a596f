/*
 * Shows a searchable product list for easy mode and opens a product's detail screen when an item
 * is tapped. onCreateView binds the layout to ProductsViewModel, forwards search text to it and
 * swaps the search field's icon whenever the query changes. onResume shows the menu and QR scan
 * item, then rebuilds the list adapter. The first time it runs, it also subscribes to product web
 * socket messages, which refresh or delete the stored product by id.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.base.viewmodel.WebSocketViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.ProductListConfiguration
import de.gartania.share.mobile.databinding.FragmentEasymodeProductsBinding
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainContentViewModelProvider

class EasyModeProductFragment : BaseFragment() {

    private val menuViewModel: MobileMenuViewModel by activityViewModelProvider()

    private val productViewModel: ProductsViewModel by mainContentViewModelProvider()

    private val webSocketViewModel: WebSocketViewModel by activityViewModelProvider()

    private val listViewModel: ListViewModel by mainContentViewModelProvider()

    private lateinit var listAdapter: GenericAdapter<ProductEntity>

    private lateinit var viewDataBinding: FragmentEasymodeProductsBinding

    /**
     * Set in setProductList and never reset, so it stays true across view re-creation for as long
     * as this fragment instance lives.
     */
    private var socketHandlersRegistered = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false as the last argument leaves attaching the view to the container to the
        // fragment framework; the view lifecycle owner lets LiveData bindings update only while
        // the view exists.
        viewDataBinding = FragmentEasymodeProductsBinding.inflate(inflater, container, false)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.productViewModel = productViewModel
        // Runs on every view creation, before the search listeners and observers are attached.
        productViewModel.initProductList()
        viewDataBinding.etSearchProducts.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                productViewModel.updateSearchQueryForProducts(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                productViewModel.updateSearchQueryForProducts(s.toString())
            }

        })
        // Setting empty text fires the TextWatcher above, so the query becomes empty and the
        // observer switches the icon back to search.
        viewDataBinding.ivClearText.setOnClickListener {
            viewDataBinding.etSearchProducts.setText("")
        }
        viewDataBinding.etSearchProducts.onFocusChangeListener = TextFieldFocusChangeListener()
        setupObservers()
        return viewDataBinding.root
    }

    private fun setupObservers() {
        // A null or empty query shows the search icon, and any other value shows the cancel icon;
        // typing "a" switches to cancel, and clearing switches back.
        productViewModel.productsSearchWord.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_search)
            } else {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
            }
        }

    }
    /**
     * The argument is the product's id, passed to the generated navigation action; the controller
     * is looked up by the activity's navigation host id.
     */
    private fun navigateToProductDetail(product: Int) {
        requireActivity().findNavController(R.id.navigation_fragment)
            .navigate(EasyModeProductFragmentDirections.actionEasyModeproductsFragmentToProductNavigationGraph(product))
    }

    private fun setProductList() {
        listAdapter = GenericAdapter<ProductEntity>(
            listOf(productViewModel),
            ProductListConfiguration(),
            onClickListener = { navigateToProductDetail(it.id) }
        )
        viewDataBinding.productList.apply {
            setLifecycleOwner(viewLifecycleOwner)
            setListViewModel(this@EasyModeProductFragment.listViewModel)
            setNoListText(requireContext().getString(R.string.no_products))
            // The lifecycle owner, list view model and empty-list text are set before the adapter
            // is handed over with productsListViewModel.
            setRecyclerListViewModel(productViewModel.productsListViewModel, listAdapter)
        }

        if (socketHandlersRegistered) return
        socketHandlersRegistered = true
        webSocketViewModel.handleMessageFiltered(lifecycleScope, arrayOf("productAdded", "productUpdated")) {
            // objectId is read as a double and truncated to Int, so 42.0 becomes product id 42.
            productViewModel.updateProductEntity(lifecycleScope, it.getDoubleValue(key = "objectId").toInt())
        }

        webSocketViewModel.handleMessageFiltered(lifecycleScope, arrayOf("productDeleted")) {
            // Deletion goes straight to the database DAO instead of through a ProductsViewModel
            // method.
            productViewModel.shareDataBase.productDao().deleteById(it.getDoubleValue(key = "objectId").toInt())
        }
    }

    /**
     * Paired with onResume, this keeps the QR scan menu item visible only while this fragment is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        menuViewModel.setEasyModeQrScanItemVisible(false)
    }

    override fun onResume() {
        super.onResume()
        menuViewModel.setMenuVisible(true, false)
        menuViewModel.setEasyModeQrScanItemVisible(true)
        // Runs on every resume, so the adapter and list bindings are rebuilt each time; the socket
        // handlers are registered only once and are tied to the fragment's lifecycleScope, not the
        // view lifecycle.
        setProductList()
    }
}
