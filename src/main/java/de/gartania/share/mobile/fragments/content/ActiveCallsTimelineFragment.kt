/*
 * Shows the upcoming and active calls held by the shared timeline view model in a recycler list,
 * and refreshes that list whenever the injected active-calls manager emits a change. onCreateView
 * inflates the binding and registers the observer. onInitListViews builds the adapter and attaches
 * the list view models to the recycler view. onUpdateListViews asks the timeline list view model
 * to reload. Tapping a call that has an id opens its call screen through MainActivity.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.viewmodel.ActiveCallsManagerViewModel
import de.gartania.share.base.viewmodel.CallsTimelineViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.CallsListConfiguration
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.databinding.FragmentActiveCallsTimelineBinding
import de.gartania.share.mobile.utils.mainContentViewModelProvider
import org.koin.android.ext.android.inject

class ActiveCallsTimelineFragment : BaseFragment() {

    private lateinit var viewDataBinding: FragmentActiveCallsTimelineBinding

    // Shared with the fragment currently shown in the main navigation host
    private val callsTimelineViewModel: CallsTimelineViewModel by mainContentViewModelProvider()

    private val callsManagerViewModel: ActiveCallsManagerViewModel by inject()

    /**
     * Given to the list as its plain ListViewModel with loading switched off; nothing in this
     * fragment changes it afterwards.
     */
    private val futurelistviewmodel: ListViewModel = ListViewModel().apply { setLoading(false) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentActiveCallsTimelineBinding.inflate(inflater, container, false)
        setupObservers()
        return viewDataBinding.root
    }

    private fun setupObservers() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed; every emission
        // triggers a refresh whatever the new value is.
        callsManagerViewModel.activeCalls.observe(viewLifecycleOwner) { onUpdateListViews() }
    }

    override fun onInitListViews() {
        super.onInitListViews()

        // Calls with a null id are ignored on click; otherwise the id is converted with toInt. The
        // host must be MainActivity or the cast throws. The long click returns true, so the event
        // is consumed and nothing else happens.
        val activeCallsadapter = GenericAdapter(
            listOf(callsTimelineViewModel),
            CallsListConfiguration(),
            onClickListener = { callEntity -> callEntity.id?.let { (activity as MainActivity).navigateToCallActivity(it.toInt()) } },
            onLongClickListener = { true }
        )

        viewDataBinding.rvActiveCallsTimeline.setLifecycleOwner(viewLifecycleOwner)
            .setNoListText(getString(R.string.no_active_calls))
            .setListViewModel(futurelistviewmodel)
            .setRecyclerListViewModel(
                callsTimelineViewModel.upcommingAndActiveCallsListViewModel,
                activeCallsadapter
            )
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
        // Reloads the timeline list after the base class has done its own update, so the recycler
        // view shows the current set of calls.
        callsTimelineViewModel.upcommingAndActiveCallsListViewModel.refresh()
    }
}
