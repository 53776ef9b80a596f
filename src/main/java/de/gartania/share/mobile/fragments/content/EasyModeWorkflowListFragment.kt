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
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.NotificationViewModel
import de.gartania.share.base.viewmodel.WebSocketViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.WorkflowListConfiguration
import de.gartania.share.mobile.databinding.FragmentWorkflowListBinding
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainContentViewModelProvider

/**
 * EasyModeWorkflowListFragment displays the list of workflows in a recyclerview.
 */
class EasyModeWorkflowListFragment : BaseFragment() {
    /**
     * Data bindings generated for fragment_workflow_list
     */
    private lateinit var viewDataBinding: FragmentWorkflowListBinding

    /**
     * Arguments passed by the caller.
     */
    private val args: WorkflowListFragmentArgs by navArgs()

    /**
     * Recycler View Adapter (generic)
     */
    private lateinit var listAdapter: GenericAdapter<WorkflowEntity>

    /**
     * Lazy link to the activity's viewModel.
     */
    private val menuViewModel: MobileMenuViewModel by activityViewModelProvider()

    /**
     * Lazy link to the activity's viewModel.
     */
    private val workflowViewModel: WorkflowViewModel by activityViewModelProvider()

    /**
     * Lazy link to the activity's viewModel.
     */
    private val menuViewModelLeft: MenuViewModelLeft by activityViewModelProvider()

    /**
     * Lazy link to the activity's viewModel.
     */
    private val menuViewModelRight: MenuViewModelRight by activityViewModelProvider()

    /**
     * lazy link to the listviewmodel that sets the variables for the listadapter.
     */
    private val listViewModel: ListViewModel by mainContentViewModelProvider()

    /**
     * Lazy link to the websocket viewmodel
     */
    private val webSocketViewModel: WebSocketViewModel by activityViewModelProvider()

    /**
     * Lazy link to the notification viewmodel
     */
    private val notificationViewModel: NotificationViewModel by activityViewModelProvider()

    /**
     * Adds various observers.
     */
    private fun addObservers() {
        // Either of these socket messages refreshes the notifications, so workflows newly added or
        // released show up without leaving the screen.
        // They live as long as the fragment, so they are registered once.
        if (!socketHandlerRegistered) webSocketViewModel.handleMessageFiltered(
            lifecycleScope,
            arrayOf("addedToWorkflow",
            "workflowRevisionReleased")
        ) {
            workflowViewModel.refreshNotifications()
        }
        socketHandlerRegistered = true

        // SearchBar Observer
        workflowViewModel.workflowSearchWord.observe(viewLifecycleOwner) {
            // Each change of the search word refilters the workflows; an empty word switches the
            // icon back to search, any other word shows the cancel icon.
            workflowViewModel.updateSearchQueryForWorkflows(it)
            if (it.isEmpty()) viewDataBinding.ivClearText.setImageResource(R.drawable.ic_search)
            else viewDataBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
        }
    }

    /**
     * Navigates to the workflow details fragment for the given workflow id.
     */
    private fun navigateToWorkflowDetails(workflowId: Int) =
        requireActivity().findNavController(R.id.navigation_fragment)
            .navigate(
                WorkflowDetailsFragmentDirections
                    .actionGlobalWorkflowDetailsFragment(workflowId)
            )

    /**
     * Disables the onBackButton, if we leave the fragment again.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Whether the details of the passed workflow have already been opened.
     */
    private var workflowArgumentHandled = false

    private var socketHandlerRegistered = false
    /**
     * Safe to call when no callback was ever set, since backPressedCallback is null then.
     */
    private fun removeBackButtonListener() {
        backPressedCallback?.remove()
    }

    /**
     * Sets content for [workflowList]
     */
    private fun setWorkflowList() {
        // The click handler loads the steps and clears the workflow's notification before
        // navigating, so the details screen opens with its steps requested and the list no longer
        // shows the notification.
        listAdapter = GenericAdapter(
            viewModels = listOf(workflowViewModel),
            diffCallback = WorkflowListConfiguration(),
            onClickListener = { workflow ->
                workflowViewModel.getSteps(workflow.workflowId, workflow.id)
                notificationViewModel.removeNotificationForWorkflow(workflow.workflowId)
                navigateToWorkflowDetails(workflow.workflowId)
            },
            onLongClickListener = null
        )
        // Runs in onViewCreated, after the binding exists and viewLifecycleOwner is valid; the
        // list observes data only while the view is alive.
        viewDataBinding.workflowList
            .setLifecycleOwner(viewLifecycleOwner)
            .setListViewModel(listViewModel)
            .setNoListText(requireContext().getString(R.string.no_workflows))
            .setRecyclerListViewModel(
                this.workflowViewModel.workflowsListViewModel, this.listAdapter
            )
    }

    /**
     * onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = FragmentWorkflowListBinding.inflate(inflater, container, false)
        viewDataBinding.viewmodel = workflowViewModel
        // The view lifecycle owner is used rather than the fragment, so bindings and observers
        // stop when the view is destroyed while the fragment lives on.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        // Observers are added here, after the binding exists, because the search observer writes
        // to ivClearText.
        addObservers()

        notificationViewModel.getWorkflowNotifications()
        // The notification view model is handed over before refreshNotifications, which runs right
        // after and may rely on it.
        workflowViewModel.setNotificationViewModel(notificationViewModel)
        workflowViewModel.refreshNotifications()

        viewDataBinding.ivClearText.setOnClickListener {
            // Clearing the text changes the search word, which refilters the list and restores the
            // search icon.
            viewDataBinding.etSearchWorkflows.setText("")
        }

        viewDataBinding.etSearchWorkflows.onFocusChangeListener = TextFieldFocusChangeListener()

        return viewDataBinding.root
    }

    /**
     * onPause
     */
    override fun onPause() {
        super.onPause()
        // The back callback is removed on every pause so it does not act while another screen is
        // in front.
        removeBackButtonListener()
    }

    /**
     * onResume
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).supportActionBar?.setTitle(
            getString(R.string.workflows)
        )

        // Reloads the list on every resume so changes made on the details screen are shown after
        // returning.
        workflowViewModel.workflowsListViewModel.refresh()
        // Index 4 is the left menu entry highlighted for this screen.
        menuViewModelLeft.setSelectedItemIndex(4)
        menuViewModel.setMenuVisible(true, false)
    }

    /**
     * onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setWorkflowList()

        // A workflowID other than -1 opens that workflow's details once, on first creation; -1
        // means no workflow was passed and the list stays shown.
        if (args.workflowID != -1 && savedInstanceState == null && !workflowArgumentHandled) {
            workflowArgumentHandled = true
            navigateToWorkflowDetails(args.workflowID)
        }
    }
}
