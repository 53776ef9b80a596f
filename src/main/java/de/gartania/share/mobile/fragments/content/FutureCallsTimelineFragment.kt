/*
 * Shows the timeline's upcoming calls in a list. The timeline view model is not looked up for this
 * fragment but for the primary navigation fragment inside R.id.navigation_fragment, so both share
 * its futureCallsListViewModel. onInitListViews attaches an adapter with no-op click handling, and
 * onUpdateListViews reloads that shared list.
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
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.CallsListConfiguration
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.databinding.FragmentFutureCallsTimelineBinding

import org.koin.androidx.viewmodel.ext.android.getViewModel

class FutureCallsTimelineFragment : BaseFragment() {
    private lateinit var viewDataBinding: FragmentFutureCallsTimelineBinding
    /**
     * Both !! need R.id.navigation_fragment and its primary navigation fragment to exist on first
     * access; otherwise a NullPointerException is thrown.
     */
    private val callsTimelineViewModel: CallsTimelineViewModel by lazy {
        requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!
            .getViewModel<CallsTimelineViewModel>()
    }

    /**
     * Created directly rather than through Koin, with loading turned off from the start.
     */
    private val futurelistviewmodel = ListViewModel().apply { setLoading(false) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FragmentFutureCallsTimelineBinding.inflate(inflater, container, false)
        return viewDataBinding.root
    }

    override fun onInitListViews() {
        super.onInitListViews()

        // The first handler ignores clicks on a call, and the second returns true for every call.
        val adapter = GenericAdapter(
            listOf(this.callsTimelineViewModel),
            CallsListConfiguration(),
            viewLifecycleOwner,
            { _: CallEntity -> },
            { _: CallEntity -> true }
        )
        viewDataBinding.rvFutureCallsTimeline
            .setLifecycleOwner(viewLifecycleOwner)
            .setNoListText(getString(R.string.no_future_calls))
            .setListViewModel(futurelistviewmodel)
            .setRecyclerListViewModel(callsTimelineViewModel.futureCallsListViewModel, adapter)
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
        // Reloads through the shared timeline view model, so the owning navigation fragment's list
        // data is refreshed as well.
        callsTimelineViewModel.futureCallsListViewModel.refresh()
    }
}
