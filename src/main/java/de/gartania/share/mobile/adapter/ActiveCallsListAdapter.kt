/*
 * Shows the active calls in a RecyclerView, one data-bound row per CallEntity. The adapter keeps
 * its own copy of the list and hands each row the shared ActiveCallsManagerViewModel, the
 * lifecycle owner and the click callback. Rows get the manager view model and their call set as
 * binding variables.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.viewmodel.ActiveCallsManagerViewModel
import de.gartania.share.mobile.databinding.ActiveCallListItemBinding

class ActiveCallsListAdapter(private val callsManagerViewModel: ActiveCallsManagerViewModel, private val lifecycleOwner: LifecycleOwner, private val onClickListener: (CallEntity) -> Unit) : RecyclerView.Adapter<ActiveCallsListAdapter.ActiveCallsViewHolder>() {

    /**
     * Replaced as a whole by setActiveCalls; getItemCount and onBindViewHolder read positions from
     * it.
     */
    private var currentCalls = ArrayList<CallEntity>()

    override fun getItemCount(): Int {
        return currentCalls.size
    }

    fun setActiveCalls(calls: List<CallEntity>) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter.
        // No notify call is made here, so rows change only on the next refresh the caller
        // triggers.
        currentCalls = ArrayList(calls)
    }

    override fun onBindViewHolder(holder: ActiveCallsViewHolder, position: Int) {
        val currentCall = currentCalls[position]
        holder.bind(callsManagerViewModel, currentCall, onClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveCallsViewHolder {
        val binding = ActiveCallListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActiveCallsViewHolder(binding, lifecycleOwner)
    }

    class ActiveCallsViewHolder(val binding: ActiveCallListItemBinding, val lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Setting the lifecycle owner lets LiveData used in the layout update the row.
         * executePendingBindings applies the values at once, before the row is measured. The click
         * reports the row's own CallEntity; a null listener makes the click do nothing.
         */
        fun bind(callsTimelineViewModel: ActiveCallsManagerViewModel, item: CallEntity, onClickListener: ((CallEntity) -> Unit)?) {
            with(binding) {
                setCallsManagerViewModel(callsTimelineViewModel)
                call = item
                setLifecycleOwner(this@ActiveCallsViewHolder.lifecycleOwner)
                root.setOnClickListener {
                    onClickListener?.invoke(item)
                }
                executePendingBindings()
            }
        }
    }
}
