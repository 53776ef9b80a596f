/*
 * Shows the products linked to the current case and lets the user filter them through a search
 * bar. Both view models are looked up lazily through the activity's navigation host and are first
 * touched in onCreateView. The case model supplies the case and the linked-product list model,
 * which receives the search text and backs the list view. setupProductList rebuilds the adapter
 * when the view is created, on each case change, and when the base class asks for list views.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.ProductListConfiguration
import de.gartania.share.mobile.databinding.FragmentLinkedProductsBinding

import org.koin.androidx.viewmodel.ext.android.getViewModel

class LinkedProductsFragment : BaseFragment() {
    // Scoped to the back stack entry of the case navigation graph
    private val caseViewModel: CasesViewModel by lazy {
        // Either !! throws if the activity has no navigation_fragment or the case graph is not on
        // its back stack.
        val navigationFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
        getViewModel<CasesViewModel>(ownerProducer = { navigationFragment.findNavController().getBackStackEntry(R.id.case_navigation_graph) })
    }
    // Shared with the fragment currently shown in the main navigation host
    private val listViewModel: ListViewModel by lazy {
        requireActivity().supportFragmentManager.findFragmentById(
                R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!.getViewModel<ListViewModel>()
    }
    /**
     * A new adapter replaces this one on every setupProductList call.
     */
    private lateinit var listAdapter: GenericAdapter<ProductEntity>
    lateinit var viewBinding: FragmentLinkedProductsBinding

    private fun setupObserver() {
        // Each case the observer receives reloads its linked products by id and rebuilds the
        // adapter, so the list follows the case while this view lives.
        caseViewModel.caseEntity.observe(viewLifecycleOwner) {
            caseViewModel.initLinkedProductsList(it.id)
            setupProductList()
        }

        // Emptying the text fires onTextChanged below, which restores the search icon and sends an
        // empty query.
        viewBinding.ivClearText.setOnClickListener {
            viewBinding.etSearchbar.setText("")
        }

        viewBinding.etSearchbar.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every edit, so typing "ab" sends "a" and then "ab" as the query. The icon
            // shows search while the field is empty and cancel otherwise.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length == 0) {
                    viewBinding.ivClearText.setImageResource(R.drawable.ic_search)
                } else {
                    viewBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
                }

                caseViewModel.linkedProductsListViewModel.setSearchQuery(s.toString())
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentLinkedProductsBinding.inflate(inflater, container, false)
        viewBinding.lifecycleOwner = viewLifecycleOwner
        setupObserver()
        // The case must already be loaded here, or the !! throws. The observer above may then
        // initialise the same id a second time.
        caseViewModel.initLinkedProductsList(caseViewModel.caseEntity.value!!.id)
        setupProductList()
        return viewBinding.root
    }

    override fun onInitListViews() {
        super.onInitListViews()
        setupProductList()
    }

    /**
     * A click on a row navigates, through the activity's host, to the product graph with that
     * product's id.
     */
    fun setupProductList() {
        listAdapter = GenericAdapter(
            listOf(caseViewModel),
            ProductListConfiguration(),
            onClickListener = {
                Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                    .navigate(CaseDetailFragmentDirections.actionLinkedProductsToProductNavigationGraph(it.id))
            }
        )

        viewBinding.lvLinkedProducts
            .setLifecycleOwner(viewLifecycleOwner)
            .setListViewModel(listViewModel)
            .setNoListText(requireContext().getString(R.string.no_linked_products))
            .setRecyclerListViewModel(caseViewModel.linkedProductsListViewModel, listAdapter)
    }
}
