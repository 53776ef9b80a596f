/*
 * Shows one product as tabbed, swipeable pages and keeps the toolbar title, page permissions and
 * selected page in step with a ProductsViewModel shared across the product navigation graph.
 * onCreateView inflates the binding, creates the pager adapter, subscribes to the view model's
 * product and event streams, then wires the ViewPager2 and its TabLayout. The selected page syncs
 * both ways: swiping stores the page type in the view model, and each product update moves the
 * pager back to the stored type. One-shot events switch to the participants page or open dialogs.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.product.ProductDetailsPagerAdapter
import de.gartania.share.mobile.databinding.FragmentProductDetailsBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ProductDetailsFragment : BaseFragment() {

    /**
     * Supplies the required productId; reading it throws if the navigation call did not set that
     * argument.
     */
    val args: ProductDetailsFragmentArgs by navArgs()

    /**
     * Both are created in onCreateView; the observers and the page callback read them, so none of
     * those may run earlier.
     */
    private lateinit var adapter: ProductDetailsPagerAdapter
    private lateinit var viewDataBinding: FragmentProductDetailsBinding

    // view model scoped to the product navigation graph
    private val productsViewModel: ProductsViewModel by lazy {
        // The !! throws if the activity has no fragment with this id; the whole lookup runs once,
        // on first use in onCreateView.
        val host =
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
        val navController = host.findNavController()
        // getBackStackEntry throws if the product graph is not on the back stack, so this fragment
        // must be opened inside that graph.
        val navBackStackEntry = navController.getBackStackEntry(R.id.product_navigation_graph)
        getViewModel<ProductsViewModel>(ownerProducer = { navBackStackEntry })
    }

    private fun observeLiveData() {
        // start listening for product details
        productsViewModel.getProductDetails(args.productId)

        // The scope passed is the fragment's lifecycleScope, not the view lifecycle's.
        productsViewModel.addProductDetailsListener(lifecycleScope)

        // handle changes on product
        productsViewModel.productEntity.observe(
            viewLifecycleOwner,
            Observer { productEntity ->
                if (productEntity != null) {
                    // set title on toolbar
                    (requireActivity() as MainActivity).supportActionBar?.title =
                        productEntity.description
                    // set permissions on adapter
                    adapter.setProductPermission(productEntity.myPermissions)
                    // set current page/tab
                    val newPosition =
                        adapter.getItem(productsViewModel.currentProductDetailPageType.value!!)
                    // getItem maps the stored page type to a pager position, or null if the
                    // adapter has no such page; the jump is not animated. The !! above throws if
                    // no page type has been stored yet.
                    if (newPosition != null) {
                        viewDataBinding.vpProduct.setCurrentItem(newPosition, false)
                    }
                }
            })

        // switch to the participants page
        productsViewModel.navigateToExpertList.observe(viewLifecycleOwner, EventObserver {
            val partis = adapter.getItem(ProductsViewModel.ProductDetailPageType.PARTICIPANTS)
            if (partis != null) {
                viewDataBinding.vpProduct.setCurrentItem(partis, true)
            }
        })

        // show error dialog
        productsViewModel.showUnSupportedFileErrorDialogEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                showUnSupportedFileErrorDialog()
            })

        // show dialog when the product was deleted
        productsViewModel.onProductDeletedEvent.observe(viewLifecycleOwner, EventObserver {
            showProductDeletedDialog()
        })
    }

    private fun setProductDetailsTabLayout() {
        // attach throws if the pager has no adapter yet, which is why setProductDetailsViewPager
        // runs first.
        TabLayoutMediator(
            viewDataBinding.tabProduct,
            viewDataBinding.vpProduct
        ) { tab, position ->
            adapter.setTabLayout(tab, position)
        }.attach()
    }

    private fun setProductDetailsViewPager() {
        viewDataBinding.vpProduct.adapter = adapter
        viewDataBinding.vpProduct.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Writing the selected type back lets the product observer return to this page
                // after the next product update.
                val pageType = adapter.getItem(position).pageType
                productsViewModel.setCurrentProductDetailPageType(pageType)
            }
        })
    }

    // show dialog if user has been removed from product
    private fun showProductDeletedDialog() {
        AlertDialog.Builder(requireContext()).setTitle(
            requireContext().getString(R.string.no_participant_anymore)
        )
            .setMessage(requireContext().getString(R.string.removed_from_products))
            .setPositiveButton(
                requireContext().getString(R.string.ok)
            ) { dialog, _ ->
                dialog.dismiss()
                // Leaves the product details screen once the dialog is confirmed, using the
                // activity's navigation host.
                requireActivity().findNavController(R.id.navigation_fragment).navigateUp()
            }
            .show()
    }

    private fun showUnSupportedFileErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.unsupported_file_type_title))
            .setMessage(getString(R.string.unsupported_file_type_message))
            .setPositiveButton(
                getString(R.string.ok)
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Order matters: the adapter is created before observeLiveData and the pager setup, which all
     * read it, and the pager gets its adapter before the tab mediator attaches.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting up the binding
        viewDataBinding = FragmentProductDetailsBinding.inflate(inflater, container, false)
        viewDataBinding.productsViewModel = this.productsViewModel

        // set adapter
        adapter = ProductDetailsPagerAdapter(this)

        // Observe data
        observeLiveData()

        // ViewPager
        setProductDetailsViewPager()
        setProductDetailsTabLayout()

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets binding expressions observe LiveData for as long as the view lives.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }
}
