/*
 * Shows the workflows linked to a product in a searchable list and opens a workflow's details when
 * one is tapped. onCreateView inflates the binding, hands it the product view model, prepares the
 * product's workflow list, gives the workflow view model the notification view model, and starts
 * observing the search word. Each search word is forwarded to the product view model's query and
 * decides the icon on the clear button. The list itself is built later, in onInitListViews, from
 * the same binding, so the view must exist by then.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.data.room.entity.WorkflowEntity
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.NotificationViewModel
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.WorkflowListConfiguration
import de.gartania.share.mobile.databinding.FragmentProductLinkedWorkflowsBinding
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainContentViewModelProvider
import de.gartania.share.mobile.utils.navGraphViewModelProvider

class ProductLinkedWorkflowsFragment : BaseFragment() {

    // Scoped to the product navigation graph's back stack entry
    private val productsViewModel: ProductsViewModel by navGraphViewModelProvider(R.id.product_navigation_graph)
    private val workflowViewModel: WorkflowViewModel by activityViewModelProvider()
    // Scoped to the fragment currently shown in the main navigation host
    private val listViewModel: ListViewModel by mainContentViewModelProvider()
    private val notificationViewModel: NotificationViewModel by activityViewModelProvider()
    lateinit var viewDataBinding: FragmentProductLinkedWorkflowsBinding
    /**
     * Assigned only in setupList; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: GenericAdapter<WorkflowEntity>

    /**
     * For each emitted word the query is updated first, then the icon is chosen: an empty string
     * shows the search icon, and any other text, such as "a", shows the cancel icon.
     */
    private fun setupObservers() {
        productsViewModel.productWorkflowsSearchWord.observe(viewLifecycleOwner, { searchString: String ->
            productsViewModel.updateSearchQueryForProductWorkflows(searchString)
            if (searchString.isEmpty()) {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_search)
            } else {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
            }
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        viewDataBinding = FragmentProductLinkedWorkflowsBinding.inflate(inflater)
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.productViewModel = productsViewModel
        // Runs before setupObservers, so the list is prepared before any search word is forwarded
        // to it.
        productsViewModel.initProductWorkflowsList()
        workflowViewModel.setNotificationViewModel(notificationViewModel)
        setupObservers()
        // Acts the same whichever icon is shown; on an empty field it just sets an empty string
        // again.
        viewDataBinding.ivClearText.setOnClickListener {
            viewDataBinding.etSearchProducts.setText("")
        }
        viewDataBinding.etSearchProducts.onFocusChangeListener =
                TextFieldFocusChangeListener()
        return viewDataBinding.root
    }

    override fun onInitListViews() {
        super.onInitListViews()
        // setupList reads viewDataBinding and viewLifecycleOwner, so it depends on onCreateView
        // having run first.
        setupList()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
    }

    fun setupList() {
        listAdapter = GenericAdapter(
                viewModels = listOf(workflowViewModel),
                diffCallback = WorkflowListConfiguration(),
                onClickListener = { workflow: WorkflowEntity ->
                    workflowViewModel.getSteps(workflow.workflowId, workflow.id)
                    notificationViewModel.removeNotificationForWorkflow(workflow.workflowId)
                    Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                            .navigate(MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflow.workflowId))
                }
        )

        // Chained setup of the list view: its lifecycle, the list view model, the text for having
        // no linked workflows, and the product's list view model with the adapter.
        viewDataBinding.srProductWorkflowsList
                .setLifecycleOwner(viewLifecycleOwner)
                .setListViewModel(listViewModel)
                .setNoListText(requireContext().getString(R.string.no_linked_workflows))
                .setRecyclerListViewModel(productsViewModel.productWorkflowsListViewModel, listAdapter)
    }
}
