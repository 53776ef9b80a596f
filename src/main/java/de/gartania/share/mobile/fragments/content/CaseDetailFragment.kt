/*
 * Shows one case as a row of swipeable tab pages. onCreateView asks the case view model for the
 * details of the caseId argument and fills a pager adapter with eight page fragments.
 * onViewCreated then links the pager to the tab strip and labels each position from tabItems, so
 * the adapter order and the tabItems order must match. The case view model is shared through the
 * case navigation graph's back-stack entry, so the page fragments can read the same loaded case.
 * On each resume the fragment listens for case updates and puts the case name into the activity's
 * action bar.
 */
package de.gartania.share.mobile.fragments.content

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator

import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.PermissionsViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.CaseDetailsPagerAdapter
import de.gartania.share.mobile.databinding.FragmentCaseDetailsBinding

import org.koin.androidx.viewmodel.ext.android.getViewModel

import timber.log.Timber

/**
 * Display all the details of a Case.
 * This view has a View-Pager and a tab layout, for navigation via swipe too.
 */
class CaseDetailFragment : Fragment() {

    private lateinit var viewDataBinding: FragmentCaseDetailsBinding

    /**
     * Scoped to the back-stack entry of the case navigation graph rather than this fragment, so it
     * is shared with the other destinations in that graph. The !! throws if the activity has no
     * fragment with id navigation_fragment, and getBackStackEntry throws if the graph is not on
     * the back stack.
     */
    private val caseViewModel: CasesViewModel by lazy {
        getViewModel<CasesViewModel>(ownerProducer = {
                requireActivity()
                        .supportFragmentManager
                        .findFragmentById(R.id.navigation_fragment)!!
                        .findNavController()
                        .getBackStackEntry(R.id.case_navigation_graph)
        })
    }
    private val permissionsViewModel: PermissionsViewModel by lazy { getViewModel<PermissionsViewModel>(ownerProducer = { requireActivity() }) }
    private val menuViewModel: MobileMenuViewModel by lazy { getViewModel<MobileMenuViewModel>(ownerProducer = { requireActivity() }) }

    val args: CaseDetailFragmentArgs by navArgs()

    private lateinit var caseDetailsPagerAdapter: CaseDetailsPagerAdapter

    /**
     * Tab titles and icons by pager position, where index i describes the fragment added i-th in
     * onCreateView: for example, position 4 is PRODUCTS and shows LinkedProductsFragment.
     */
    private val tabItems = arrayListOf<CaseDetailInfoType>(
            CaseDetailInfoType.OVERVIEW,
            CaseDetailInfoType.COMMENTS,
            CaseDetailInfoType.DOCUMENTS,
            CaseDetailInfoType.PARTICIPANTS,
            CaseDetailInfoType.PRODUCTS,
            CaseDetailInfoType.VIDEO_CALLS,
            CaseDetailInfoType.PROCESSES,
            CaseDetailInfoType.HISTORY)

    // converts dp to px
    private val Int.px: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FragmentCaseDetailsBinding.inflate(inflater, container, false)
        // Reading caseViewModel here runs the lazy lookup, which needs an attached activity and
        // the case graph on the back stack.
        viewDataBinding.caseViewModel = caseViewModel

        //get the complete case data
        caseViewModel.getCaseDetails(args.caseId)

        // Pages are added in the same order as tabItems, because the tab mediator matches them
        // only by position.
        caseDetailsPagerAdapter = CaseDetailsPagerAdapter(this)
        caseDetailsPagerAdapter.addFragment(CaseOverviewFragment())
        caseDetailsPagerAdapter.addFragment(CaseCommentsFragment())
        caseDetailsPagerAdapter.addFragment(CaseDocumentsFragment())
        caseDetailsPagerAdapter.addFragment(CaseParticipantsFragment())
        caseDetailsPagerAdapter.addFragment(LinkedProductsFragment())
        caseDetailsPagerAdapter.addFragment(CaseCallsFragment())
        caseDetailsPagerAdapter.addFragment(ProcessFragment())
        caseDetailsPagerAdapter.addFragment(CaseHistoryFragment())

        viewDataBinding.vpCasedetails.adapter = caseDetailsPagerAdapter

        viewDataBinding.vpCasedetails.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Timber.d(position.toString())
            }
        })

        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        setupObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after onCreateView, so the pager already has its adapter when the mediator
        // attaches. The lambda builds the tab for each position.
        TabLayoutMediator(viewDataBinding.caseDetailsTabLayout, viewDataBinding.vpCasedetails) { tab, position ->
            tab.text = getString(tabItems[position].textRes)
            tab.icon = ContextCompat.getDrawable(requireActivity(), tabItems[position].iconRes)
        }.attach()
    }

    /**
     * Called from onResume, so it runs again on every resume.
     */
    fun setupObservers() {
        //listen for case updates
        caseViewModel.listenForCaseUpdated(lifecycleScope)

        // Bound to the view lifecycle, so updates stop when the view is destroyed. The cast throws
        // ClassCastException unless the host is MainActivity.
        caseViewModel.caseEntity.observe(viewLifecycleOwner, Observer {
            val activity = requireActivity() as MainActivity
            activity.supportActionBar?.title = it.name
        })
    }

    //enum class to identify the tabs with title and icon
    enum class CaseDetailInfoType(val textRes: Int, val iconRes: Int) {
        /**
         * The order of these constants does not set the tab order; tabItems does.
         */
        OVERVIEW(R.string.case_navigation_overview, R.drawable.ic_case_details_white),
        COMMENTS(R.string.case_navigation_comments, R.drawable.ic_comment_white),
        DOCUMENTS(R.string.case_navigation_documents, R.drawable.ic_document_default_white),
        PARTICIPANTS(R.string.case_navigation_participants, R.drawable.ic_group_white),
        PRODUCTS(R.string.case_navigation_products, R.drawable.ic_product_white),
        VIDEO_CALLS(R.string.case_navigation_videocalls, R.drawable.ic_call_start_white),
        PROCESSES(R.string.case_navigation_processes, R.drawable.ic_checklist_white),
        HISTORY(R.string.case_navigation_history, R.drawable.ic_history_white),
    }

}
