/*
 * Shows paged CaseProcessEntity items and lets the user reorder them by long-press dragging. Row
 * views come from the ProcessListConfiguration passed in, and its diff callback feeds
 * PagingDataAdapter. During a drag, DragAndDropHelper only moves views. On drop it calls
 * onRowMoved to rewrite processOrder on the entities between the start and drop positions. It then
 * calls saveNewProcessOrder for each of those positions, writing every one to the database through
 * CasesViewModel and sending only the dragged one to the API.
 */
package de.gartania.share.mobile.adapter

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import de.gartania.share.base.data.room.entity.CaseProcessEntity
import de.gartania.share.base.viewmodel.CasesViewModel

class ProcessListAdapter(
    private val casesViewModel: CasesViewModel,
    var diffCallback: ProcessListConfiguration,
    val lifecycleOwner: LifecycleOwner,
    var onClickListener: ((CaseProcessEntity) -> Unit)?,
    var onLongClickListener: ((CaseProcessEntity) -> Boolean)?,
    var submitListCallback: () -> Unit = {}
): PagingDataAdapter<CaseProcessEntity, RecyclerView.ViewHolder>(diffCallback.diffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions whose page is not loaded give null and are left unbound; the cast expects the
        // configuration's holders to implement IShareViewHolder.
        getItem(position)?.let { item ->
            (holder as IShareViewHolder<CaseProcessEntity>).apply {
                bind(listOf(casesViewModel), lifecycleOwner, item, onClickListener, onLongClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return diffCallback.from(parent, viewType)
    }

    // The moved row takes over the process order of the row at its target position
    fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // The rows that the moved row passed each shift by one place, taking their neighbour's order.
        val newOrder = getItem(toPosition)!!.processOrder
        // Take orders 10, 20, 30, 40 at positions 0 to 3. Moving 1 to 3 gives newOrder 40;
        // positions 3 and 2 take 30 and 20, and position 1 takes 40. Moving 3 to 1 gives newOrder
        // 20; positions 1 and 2 take 30 and 40, and position 3 takes 20. Every position in the
        // range must be loaded, since !! throws on null.
        if (fromPosition < toPosition) {
            for (i in toPosition downTo fromPosition + 1) {
                getItem(i)!!.processOrder = getItem(i - 1)!!.processOrder
            }
            getItem(fromPosition)!!.processOrder = newOrder
        } else {
            for (i in toPosition until fromPosition) {
                getItem(i)!!.processOrder = getItem(i + 1)!!.processOrder
            }
            getItem(fromPosition)!!.processOrder = newOrder
        }
    }

    fun saveNewProcessOrder(position: Int, sendToApi: Boolean = true) {
        getItem(position)?.apply {
            casesViewModel.updateProcessOrderDB(this)
            if (sendToApi) casesViewModel.updateProcessOrderAPI(this)
        }
    }

    class DragAndDropHelper(val processListAdapter: ProcessListAdapter):
        ItemTouchHelper.Callback() {

        /**
         * Set on the first onMove of a drag and kept until clearView, so it stays where the drag
         * began across intermediate moves; -1 means no drag is in progress.
         */
        var firstStartPosition = -1
        var targetPosition = -1

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // A drag dropped where it started, or a clearView with no onMove before it, saves
            // nothing.
            if (firstStartPosition != -1 && targetPosition != -1 && firstStartPosition != targetPosition) {
                processListAdapter.onRowMoved(firstStartPosition, targetPosition)
                for (position in minOf(firstStartPosition, targetPosition)..maxOf(firstStartPosition, targetPosition)) {
                    // The server's orderprocesses call moves one process and renumbers the rest.
                    processListAdapter.saveNewProcessOrder(position, sendToApi = position == firstStartPosition)
                }
            }
            super.clearView(recyclerView, viewHolder)
            firstStartPosition = -1
            targetPosition = -1
            // Rebinds every row from the adapter's items, which were never reordered by the view
            // moves made in onMove.
            processListAdapter.notifyDataSetChanged()
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Dragging is allowed up or down only; zero swipe flags mean rows cannot be swiped.
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            if (firstStartPosition == -1) {
                firstStartPosition = viewHolder.bindingAdapterPosition
            }
            val fromPosition = viewHolder.bindingAdapterPosition
            targetPosition = target.bindingAdapterPosition
            val toPosition = targetPosition
            // Moves only the views; the paged items keep their positions until clearView writes
            // the new order.
            processListAdapter.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    }
}
