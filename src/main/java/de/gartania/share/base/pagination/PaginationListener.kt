/*
 * A scroll listener that asks subclasses for more items once the end of a linear list becomes
 * visible, but only while no load is running and the last page has not been reached.
 */
package de.gartania.share.base.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationListener(val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    private val PAGE_SIZE = 10

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount: Int = layoutManager.getChildCount()
        val totalItemCount: Int = layoutManager.getItemCount()
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()

        if (!isLoading() && !isLastPage()) {
            // Fires on every scroll event while this holds, e.g. first visible 12 + 8 visible >=
            // 20 items. Lists under 10 items never trigger, and -1 (nothing laid out) is excluded.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && firstVisibleItemPosition >= 0
                && totalItemCount >= PAGE_SIZE) {
                    loadMoreItems()
            }
        }
    }
    protected abstract fun loadMoreItems()
    abstract fun isLastPage(): Boolean
    abstract fun isLoading(): Boolean
}
