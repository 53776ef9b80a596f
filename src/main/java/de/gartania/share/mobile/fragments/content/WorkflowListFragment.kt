/*
 * Shows the user's workflows in a searchable list and opens a workflow's detail screen, either on
 * a tap or straight away when the navigation arguments name one. The view models come from the
 * activity through Koin, so they hold state shared with other screens and outlive this fragment's
 * views. onCreateView binds the layout, registers observers and starts loading notifications.
 * onViewCreated builds the adapter, wires up the list widget and may then navigate on. onResume
 * reloads the list and sets the action bar title each time the screen returns.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.data.room.entity.WorkflowEntity
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import de.gartania.share.base.viewmodel.MenuViewModelRight
import de.gartania.share.base.viewmodel.NotificationViewModel
import de.gartania.share.base.viewmodel.WebSocketViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.WorkflowListConfiguration
import de.gartania.share.mobile.databinding.FragmentWorkflowListBinding
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WorkflowListFragment : BaseFragment() {

    private val args : WorkflowListFragmentArgs by navArgs()

    private val workflowViewModel by lazy { requireActivity().getViewModel<WorkflowViewModel>() }

    private val menuViewModelLeft by lazy { requireActivity().getViewModel<MenuViewModelLeft>() }

    private val menuViewModelRight by lazy { requireActivity().getViewModel<MenuViewModelRight>() }

    // The list view model belongs to the fragment currently shown in the main navigation host
    private val listViewModel by lazy { (((requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!)
                                                        .childFragmentManager
                                                        .primaryNavigationFragment!!)).getViewModel<ListViewModel>() }

    private val webSocketViewModel by lazy { requireActivity().getViewModel<WebSocketViewModel>() }

    private val notificationViewModel by lazy { requireActivity().getViewModel<NotificationViewModel>() }

    private lateinit var viewDataBinding : FragmentWorkflowListBinding
    private var backPressedCallback : OnBackPressedCallback? = null
    /**
     * Kept on the fragment instance rather than the view, so a view rebuilt after coming back from
     * the details screen does not open the requested workflow again.
     */
    private var requestedWorkflowOpened = false
    private var socketHandlerRegistered = false
    /**
     * Rebuilt in setWorkflowList on every view creation, so each new view gets a fresh adapter.
     */
    private lateinit var listAdapter : GenericAdapter<WorkflowEntity>

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
            viewDataBinding = FragmentWorkflowListBinding.inflate(inflater, container, false).apply {
            // The binding's lifecycle owner is the view's, so its LiveData bindings stop when the
            // view is destroyed while the fragment lives on.
            this.viewmodel = workflowViewModel
            this.lifecycleOwner = viewLifecycleOwner
        }

        // Must run after the binding is assigned, since the search-word observer writes to its
        // clear icon.
        addObservers()
        notificationViewModel.getWorkflowNotifications()
        workflowViewModel.setNotificationViewModel(notificationViewModel)
        workflowViewModel.refreshNotifications()
        // Tapping the icon empties the search field; the observer registered in addObservers then
        // shows the search glyph on that same icon.
        viewDataBinding.ivClearText.setOnClickListener { viewDataBinding.etSearchWorkflows.setText("") }
        viewDataBinding.etSearchWorkflows.onFocusChangeListener = TextFieldFocusChangeListener()

        return viewDataBinding.root
    }

    override fun onPause() {
        super.onPause()
        removeBackButtonListener()
    }

    override fun onResume() {
        super.onResume()

        (requireActivity() as MainActivity).supportActionBar?.title = getString(R.string.workflows)
        // Runs on every resume, so returning from the details screen reloads the list.
        workflowViewModel.workflowsListViewModel.refresh()

        menuViewModelLeft.setSelectedItemIndex(4)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setWorkflowList()

        // A workflowID of -1 means no workflow was requested, so the list stays shown; any other
        // value opens that workflow's details once, right after the list is first set up.
        if(args.workflowID != -1 && savedInstanceState == null && !requestedWorkflowOpened) {
            // The flag is set before navigating, so the check above fails on any later pass.
            requestedWorkflowOpened = true
            navigateToWorkflowDetails(args.workflowID)
        }

    }

    private fun addObservers() {
        // Either of these socket messages triggers a notification refresh. It is bound to the
        // fragment's lifecycleScope, not the view's, so it is registered once.
        if (!socketHandlerRegistered) webSocketViewModel.handleMessageFiltered(lifecycleScope, arrayOf("addedToWorkflow", "workflowRevisionReleased")) { workflowViewModel.refreshNotifications() }
        socketHandlerRegistered = true

        // Tied to the view lifecycle, so each new view adds one observer and the old one is
        // dropped with its view. Each word feeds the query, and the icon follows it: an empty word
        // shows the search glyph, while "ab" shows the cancel glyph.
        workflowViewModel.workflowSearchWord.observe(viewLifecycleOwner) {
            workflowViewModel.updateSearchQueryForWorkflows(it)
            if (it.isEmpty()) {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_search)
            } else {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
            }
        }
    }

    private fun setWorkflowList() {
        // On a tap, the workflow's steps are requested, its notification is removed and only then
        // does the app navigate to its details.
        listAdapter = GenericAdapter(listOf(workflowViewModel), WorkflowListConfiguration(), onClickListener = { entity ->
            workflowViewModel.getSteps(entity.workflowId, entity.id)
            notificationViewModel.removeNotificationForWorkflow(entity.workflowId)
            navigateToWorkflowDetails(entity.workflowId)
        })

        // The adapter goes in with the recycler list view model; the text set before it is shown
        // when the list has no workflows.
        viewDataBinding.workflowList
            .setLifecycleOwner(viewLifecycleOwner)
            .setListViewModel(listViewModel)
            .setNoListText(requireContext().getString(R.string.no_workflows))
            .setRecyclerListViewModel(workflowViewModel.workflowsListViewModel, listAdapter)
    }

    /**
     * Uses the activity's main navigation controller and a global action, so this works whatever
     * destination is current.
     */
    private fun navigateToWorkflowDetails(workflowId : Int) { requireActivity().findNavController(R.id.navigation_fragment).navigate(WorkflowDetailsFragmentDirections.actionGlobalWorkflowDetailsFragment(workflowId)) }

    /**
     * Does nothing when no callback has been set.
     */
    private fun removeBackButtonListener() { backPressedCallback?.remove() }

}
