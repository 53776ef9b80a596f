package de.gartania.share.base.pagination

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.gartania.share.base.viewmodel.RecyclerListViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

class ShareRecyclerViewBuilder<T: Any>(
    val lifecycleOwner: LifecycleOwner,
    recyclerView: RecyclerView,
    private val recyclerListViewModel: RecyclerListViewModel<T>,
    private val pagedListAdapter: PagingDataAdapter<T, RecyclerView.ViewHolder>,
    private val swipeRefreshLayout: SwipeRefreshLayout?,
    isReverseLayout: Boolean = false,
) {
    private var pagerJob: Job? = null

    init {
        // Item animations are turned off for this list.
        recyclerView.itemAnimator = null
        val manager =  LinearLayoutManager(recyclerView.context)
        manager.reverseLayout = isReverseLayout
        recyclerView.layoutManager = manager

        // Each new flow replaces the one being collected (the previous collection is cancelled, so
        // only the latest pager feeds the adapter). collectLatest drops a page that is still
        // being submitted when a newer one arrives.
        recyclerListViewModel.pager.observe(lifecycleOwner) { flow ->
            pagerJob?.cancel()
            pagerJob = lifecycleOwner.lifecycleScope.launchWhenCreated {
                flow?.collectLatest { pagedList ->
                    pagedListAdapter.submitData(pagedList)
                }
            }
        }

        // Any emission of refreshNeeded reloads the adapter, whatever the value is.
        recyclerListViewModel.refreshNeeded.observe(lifecycleOwner) { pagedListAdapter.refresh() }
        recyclerListViewModel.setLifeCycleOwner(lifecycleOwner)
        // Swipe to refresh is wired only when a layout is passed in.
        swipeRefreshLayout?.let { it.setOnRefreshListener { pagedListAdapter.refresh() } }
    }
}
