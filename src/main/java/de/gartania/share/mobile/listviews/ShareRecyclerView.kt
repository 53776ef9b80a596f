/*
 * Wraps a RecyclerView, a swipe-refresh layout and an empty-list text, all inflated from one
 * binding, and reports scroll position and paging load state to an optional ListViewModel. Setup
 * goes through chainable setters, and order matters: setLifecycleOwner must come before
 * setRecyclerListViewModel, because the lifecycleOwner property is lateinit and read there.
 * setReversLayout must also come first, since isReversedLayout is only read when the paging
 * builder is created. Until setListViewModel is called, every view model update is skipped through
 * the null-safe calls.
 */
package de.gartania.share.mobile.listviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.core.Event
import de.gartania.share.base.pagination.ShareRecyclerViewBuilder
import de.gartania.share.base.utility.setPosition
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.RecyclerListViewModel
import de.gartania.share.mobile.databinding.ShareRecyclerViewBinding

open class ShareRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
): RelativeLayout(context, attrs,defStyle,defStyleRes) {

    /**
     * Inflated with attachToRoot true, so the inflated views become children of this layout before
     * the init block runs.
     */
    val shareRecyclerViewBinding = ShareRecyclerViewBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var lifecycleOwner: LifecycleOwner
    var listViewModel: ListViewModel? = null

    private var layoutManager: LinearLayoutManager
    var isReversedLayout = false

    init {
        // The cast requires the inflated layout to set a LinearLayoutManager on the RecyclerView;
        // any other manager throws ClassCastException during construction.
        layoutManager = shareRecyclerViewBinding.recyclerView.layoutManager as LinearLayoutManager
    }


    // Publishes the visible range and page up/down availability to the view model
    private fun setScrollBarState() {
        // Example: 20 items with positions 0 to 7 fully visible gives page up false (first is 0)
        // and page down true (7 is below 19).
        listViewModel?.run {
            val itemCount = getLayoutManager().itemCount
            val firstVisibleItem = getLayoutManager().findFirstCompletelyVisibleItemPosition()
            val lastVisibleItem = getLayoutManager().findLastCompletelyVisibleItemPosition()
            setFirstCompletelyVisibleItemPos(firstVisibleItem)
            setLastCompletelyVisibleItemPos(lastVisibleItem)
            setEnablePageUp(itemCount != 0 && firstVisibleItem != RecyclerView.NO_POSITION && firstVisibleItem > 0)
            setEnablePageDown(itemCount != 0 && lastVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem < itemCount-1)
        }
    }

    private fun visibleItemCount(): Int {
        // Example: first fully visible position 3 and last 9 gives 9 - 3 + 1 = 7.
        return getLayoutManager().findLastCompletelyVisibleItemPosition() - getLayoutManager().findFirstCompletelyVisibleItemPosition() + 1
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Clearing before adding keeps a view that is detached and attached again from ending up
        // with two listeners that each publish state.
        shareRecyclerViewBinding.recyclerView.clearOnScrollListeners()

        shareRecyclerViewBinding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                setScrollBarState()
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Once detached, scrolling no longer publishes state to the view model.
        shareRecyclerViewBinding.recyclerView.clearOnScrollListeners()
    }

    fun getLayoutManager(): LinearLayoutManager {
        // Reads the manager from the RecyclerView on every call rather than using the cached
        // field, so a manager set later is still used.
        return this.shareRecyclerViewBinding.recyclerView.layoutManager as LinearLayoutManager
    }

    fun checkEmptyList(itemCount: Int){
        listViewModel?.setNoItemLoaded(itemCount == 0)
    }

    fun enableScrollBar(enable: Boolean){
        shareRecyclerViewBinding.recyclerView.isVerticalScrollBarEnabled = enable
    }

    open fun setReversLayout(isReversedLayout: Boolean): ShareRecyclerView {
        this.isReversedLayout = isReversedLayout
        return this
    }

    open fun setNoListText(text: String?): ShareRecyclerView {
        this.shareRecyclerViewBinding.tvNoList.text = text
        return this
    }

    fun <T : Any> setRecyclerListViewModel(
        vm: RecyclerListViewModel<T>?,
        adapter: PagingDataAdapter<T, RecyclerView.ViewHolder>?
    ) {
        // Both arguments are required; if either is null the previous adapter stays in place.
        if (vm == null || adapter == null) return

        shareRecyclerViewBinding.recyclerView.adapter = adapter
        shareRecyclerViewBinding.swipeRefresh.isEnabled = false

        // isReversedLayout is read at this point, and lifecycleOwner throws
        // UninitializedPropertyAccessException if it was never set.
        ShareRecyclerViewBuilder(lifecycleOwner, shareRecyclerViewBinding.recyclerView, vm, adapter, shareRecyclerViewBinding.swipeRefresh, isReversedLayout)

        adapter.addLoadStateListener { loadState ->
            val allLoaded = loadState.source.refresh is LoadState.NotLoading && loadState.prepend.endOfPaginationReached
            listViewModel?.setAllLoaded(allLoaded)
            listViewModel?.setRefreshing(loadState.refresh is LoadState.Loading)
            // The empty state is only reported once prepending has ended, so a list that is still
            // loading with zero items is not marked empty.
            listViewModel?.setNoItemLoaded(loadState.prepend.endOfPaginationReached && adapter.itemCount == 0)

            // Load changes move items without a scroll event, so page availability is recalculated
            // here too.
            setScrollBarState()
        }

        vm.errorEvent.observe(lifecycleOwner, { event: Event<String?>? ->
            event?.run {
                Toast.makeText(context, peekContent(), Toast.LENGTH_SHORT).apply {
                    setPosition(this, context)
                    show()
                }
            }
        })
    }

    fun <T> setAdapter(listAdapter: ListAdapter<T, RecyclerView.ViewHolder>){
        // This path adds no load-state listener, so callers report emptiness through
        // checkEmptyList themselves.
        shareRecyclerViewBinding.swipeRefresh.isEnabled = false
        shareRecyclerViewBinding.recyclerView.adapter = listAdapter
    }

    fun enableProgressBar(enable: Boolean){

    }


    open fun enableSwipeRefreshLayout(enable: Boolean): ShareRecyclerView {
        return this

    }

    fun enableRefreshing(refresh: Boolean){
    }

    fun setOnRefreshListener(callback: () -> Unit){
    }

    open fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ShareRecyclerView {
        // A null owner is ignored, and any previously set owner is kept.
        lifecycleOwner?.let {
            this.lifecycleOwner = it
            shareRecyclerViewBinding.lifecycleOwner = it
        }
        return this
    }

    open fun setListViewModel(vm: ListViewModel): ShareRecyclerView {
        this.listViewModel = vm
        // Also handed to the binding so the layout's binding expressions can read it.
        shareRecyclerViewBinding.listViewModel = vm
        return this
    }

}
