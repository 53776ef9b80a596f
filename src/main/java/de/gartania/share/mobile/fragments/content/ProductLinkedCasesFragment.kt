/*
 * Shows the cases linked to a product in a list and opens a case's detail screen when one is
 * tapped. onCreateView inflates the binding, hands it the products view model shared across the
 * product navigation graph, registers the observers and then builds the adapter. New list values
 * from that view model go to the adapter, and click events lead to navigation only for accessible
 * cases.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.product.ProductLinkedCaseListAdapter
import de.gartania.share.mobile.databinding.FragmentProductLinkedCasesBinding
import de.gartania.share.mobile.utils.mainNavController
import de.gartania.share.mobile.utils.navGraphViewModelProvider
import de.gartania.share.mobile.utils.viewModelProvider

/**
 * Product's Linked Cases
 */
class ProductLinkedCasesFragment : BaseFragment() {
    // Scoped to the product navigation graph's back stack entry
    private val productsViewModel: ProductsViewModel by navGraphViewModelProvider<ProductsViewModel>(R.id.product_navigation_graph)
    /**
     * The same instance is handed to both the adapter and the list view, so the two work on one
     * shared list state.
     */
    private val listViewModel: ListViewModel by viewModelProvider<ListViewModel>()
    /**
     * Assigned in onCreateView, so it must not be read before that method has run, onViewCreated
     * included.
     */
    private lateinit var viewDataBinding: FragmentProductLinkedCasesBinding
    /**
     * Stays null until setProductLinkedCaseList runs, so the list observer uses a safe call and
     * skips a list that arrives while no adapter exists.
     */
    private var adapter: ProductLinkedCaseListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FragmentProductLinkedCasesBinding.inflate(inflater, container, false)
        viewDataBinding.productsViewModel = productsViewModel
        // Observers are registered before the adapter exists. LiveData delivers to them only once
        // the view lifecycle is started, and the adapter is set by then.
        observeLiveData()
        setProductLinkedCaseList()
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    private fun observeLiveData() {
        productsViewModel.productLinkedCaseList.observe(viewLifecycleOwner) {
            // A null list is ignored. toMutableList hands the adapter a new list instance each
            // time, because ListAdapter ignores a submit of the list instance it already holds.
            it?.let { adapter?.submitList(it.toMutableList()) }
        }

        // Navigates only when isAccessible is exactly true; a false or null value makes the click
        // do nothing.
        productsViewModel.onClickLinkedCaseEvent.observe(viewLifecycleOwner, EventObserver { caseEntity: CaseEntity ->
            if (caseEntity.isAccessible == true) mainNavController().navigate(CasesFragmentDirections.actionGlobalCaseDetail(caseId = caseEntity.id))
        })
    }

    private fun setProductLinkedCaseList() {
        adapter = ProductLinkedCaseListAdapter(viewLifecycleOwner, productsViewModel, listViewModel)
        // Configures the list view with the fragment's lifecycle and the shared list view model.
        // Swipe-to-refresh is turned off and the no_linked_cases text is shown when the list is
        // empty.
        viewDataBinding.rvProductLinkedCases
            .setLifecycleOwner(viewLifecycleOwner)
            .enableSwipeRefreshLayout(false)
            .setListViewModel(listViewModel)
            .setNoListText(getString(R.string.no_linked_cases))
            .setAdapter(adapter as ListAdapter<CaseEntity, RecyclerView.ViewHolder>)
    }
}
