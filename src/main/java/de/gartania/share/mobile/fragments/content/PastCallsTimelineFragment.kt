/*
 * Shows the list of past calls inside the main content, reading them from
 * CallsTimelineViewModel.pastCallsListViewModel, which is scoped through
 * mainContentViewModelProvider. onInitListViews uses viewDataBinding, so it must run after
 * onCreateView has set it. onUpdateListViews refreshes the past calls. Tapping a call opens it
 * through MainActivity's call activity.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.viewmodel.CallsTimelineViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.CallsListConfiguration
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.databinding.FragmentPastCallsTimelineBinding
import de.gartania.share.mobile.utils.mainContentViewModelProvider

class PastCallsTimelineFragment : BaseFragment() {

    private lateinit var viewDataBinding: FragmentPastCallsTimelineBinding

    // Scoped to the primary navigation fragment of the main content
    private val callsTimelineViewModel : CallsTimelineViewModel by mainContentViewModelProvider()

    /**
     * A local view model with loading turned off from the start, given to the list view as its own
     * state; the call rows themselves come from pastCallsListViewModel.
     */
    private val pastlistviewmodel = ListViewModel().apply {
        setLoading(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewDataBinding = FragmentPastCallsTimelineBinding.inflate(inflater, container, false)

        return viewDataBinding.root
    }

    override fun onInitListViews() {
        super.onInitListViews()

        val mAdapter = GenericAdapter(
            mutableListOf(callsTimelineViewModel),
            CallsListConfiguration(),
            onClickListener = { item: CallEntity ->
                item.id?.let { (activity as MainActivity).navigateToCallActivity(it.toInt()) }
            },
            onLongClickListener = { _: CallEntity -> true }
        )

        viewDataBinding.rvPastCallsTimeline.apply {
            setLifecycleOwner(viewLifecycleOwner)
            setNoListText(getString(R.string.no_past_calls))
            setListViewModel(pastlistviewmodel)
            setRecyclerListViewModel(callsTimelineViewModel.pastCallsListViewModel, mAdapter)
            enableScrollBar(true)
        }
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
        callsTimelineViewModel.pastCallsListViewModel.refresh()
    }
}
