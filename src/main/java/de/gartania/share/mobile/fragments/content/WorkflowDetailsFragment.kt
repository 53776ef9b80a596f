/*
 * Shows one workflow as swipeable tabs for overview, steps, reports and, depending on the
 * signed-in user, linked products. onCreateView builds the pager from the activity-scoped
 * WorkflowViewModel and AuthViewModel. It also stores the workflow id from the navigation
 * arguments in the view model and requests the steps once the revision id is known. onViewCreated
 * then labels each tab from tabItems by page index, so the order of the addFragment calls must
 * match tabItems. Any workflow HTTP error event sends the user back to the workflow list.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.WorkflowDetailsPagerAdapter
import de.gartania.share.mobile.databinding.FragmentWorkflowDetailsBinding
import de.gartania.share.mobile.utils.activityViewModelProvider
import timber.log.Timber

class WorkflowDetailsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and used again in onViewCreated, so it must not be read before the
     * view has been created.
     */
    private lateinit var viewDataBinding: FragmentWorkflowDetailsBinding

    val args: WorkflowDetailsFragmentArgs by navArgs()

    private val workflowViewModel: WorkflowViewModel by activityViewModelProvider()
    private val authViewModel: AuthViewModel by activityViewModelProvider()

    /**
     * Label and icon resources for each tab; tabs pick them by position in tabItems, not by the
     * declaration order here.
     */
    enum class WorkflowDetailInfoType(val textRes: Int, val iconRes: Int) {
        OVERVIEW(R.string.overview, R.drawable.ic_workflow_overview_white),
        STEPLIST(R.string.step_list, R.drawable.ic_icon_workflow_steps_white),
        PRODUCTS(R.string.linked_products, R.drawable.ic_linked_product),
        REPORT(R.string.reports, R.drawable.ic_checklist)
    }

    /**
     * Indexed by pager position and kept in the same order as the addFragment calls, with PRODUCTS
     * last so that leaving that page out keeps every other index valid.
     */
    private val tabItems = arrayListOf(
        WorkflowDetailInfoType.OVERVIEW,
        WorkflowDetailInfoType.STEPLIST,
        WorkflowDetailInfoType.REPORT,
        WorkflowDetailInfoType.PRODUCTS,
    )

    private lateinit var workflowDetailsPagerAdapter: WorkflowDetailsPagerAdapter

    //------------------------------------------------------------------------------------------------
    // #region LIFECYLE METHODS
    //------------------------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the binding and attach the view model
        viewDataBinding = FragmentWorkflowDetailsBinding.inflate(inflater, container, false).apply {
            viewmodel = workflowViewModel
        }
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        addObservers()

        workflowDetailsPagerAdapter = WorkflowDetailsPagerAdapter(this)

        workflowDetailsPagerAdapter.apply {
            addFragment(WorkflowsOverviewFragment())
            addFragment(WorkflowStepsFragment())
            addFragment(WorkflowReportFragment())

            // Requires the session to already hold a SelfEntity; a null or any other value makes
            // this cast throw.
            val currentUserLocal = authViewModel.userSession.value as SelfEntity
            // Internal users always get the products tab; other users get it only when
            // externalFunctionalities is non-null and contains 2, so their pager may have three
            // pages instead of four.
            if (currentUserLocal.userType != UserEntity.UserType.INTERNAL) {
                val currentUser = authViewModel.userSession.value as SelfEntity
                val functionalities = currentUser.externalFunctionalities
                // External users only see the products tab with functionality 2
                if (functionalities != null && functionalities.contains(2)) {
                    addFragment(WorkflowProductsFragment())
                }
            } else {
                addFragment(WorkflowProductsFragment())
            }
        }

        with(viewDataBinding) {
            vpWorkflowDetails.adapter = workflowDetailsPagerAdapter
            vpWorkflowDetails.registerOnPageChangeCallback(object :
                androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                // Only logs the selected index; switching pages changes no state here.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    Timber.d(position.toString())
                }
            })
        }

        workflowViewModel.currentWorkflowId = args.workflowID
        // Steps load in two stages: the revision id is fetched first, and getSteps runs in its
        // callback with both the workflow id and that revision id.
        workflowViewModel.getWorkflowRevisionId(args.workflowID) { revisionId ->
            workflowViewModel.getSteps(args.workflowID, revisionId)
        }


        if (args.navigateToReports) {
            // Index 2 is REPORT both in tabItems and in the adapter, and that page exists whether
            // or not the products tab was added.
            viewDataBinding.vpWorkflowDetails.currentItem = 2
        }

        setupObservers()

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewDataBinding) {
            // The mediator calls this lambda once per adapter position, so tabItems needs at least
            // as many entries as the pager has pages.
            TabLayoutMediator(tlWorkflowDetails, vpWorkflowDetails) { tab, position ->
                tab.setText(getString(tabItems[position].textRes))
                tab.setIcon(ContextCompat.getDrawable(requireActivity(), tabItems[position].iconRes))
            }.attach()
        }

    }

    //------------------------------------------------------------------------------------------------
    // #region OBSERVERS
    //------------------------------------------------------------------------------------------------

    /**
     * Calls a method with all observers to add, in order to observe LiveData from the fragment.
     * This method is called in onCreateView
     */
    private fun addObservers() {

    }

    /**
     * Sets up the current observers.
     */
    private fun setupObservers() {
        // Bound to the view lifecycle so the navigation only runs while this view exists; any
        // error event leaves the screen for the workflow list.
        workflowViewModel.workflowHttpExeption.observe(
            viewLifecycleOwner,
            EventObserver {
                findNavController().navigate(MobileNavigationDirections.actionGlobalWorkflowListFragment())
            }
        )

    }

}
