/*
 * Supplies the RecyclerView pieces for a list of calls: a DiffUtil callback that matches rows by
 * id, and a holder that fills CallItemBinding from a CallEntity. Each bind sets the view model,
 * lifecycle owner, status icon, call and click handlers, then flushes the binding.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import de.gartania.share.base.viewmodel.CallsTimelineViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.CallItemBinding

class CallsListConfiguration : GenericListConfiguration<CallEntity>() {

    override fun diffCallback(): DiffUtil.ItemCallback<CallEntity> = object :
        DiffUtil.ItemCallback<CallEntity>() {

        override fun areContentsTheSame(oldItem: CallEntity, newItem: CallEntity): Boolean =
            oldItem == newItem

        // Rows with the same id count as the same item, so a changed call with an unchanged id is
        // updated in place rather than removed and reinserted.
        override fun areItemsTheSame(oldItem: CallEntity, newItem: CallEntity): Boolean =
            oldItem.id == newItem.id

    }

    /**
     * Only one layout is used, so viewType is ignored; attachToParent is false because
     * RecyclerView adds the view itself.
     */
    override fun from(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CallViewHolder(
            CallItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    class CallViewHolder(val binding: CallItemBinding) :
        RecyclerView.ViewHolder(binding.root), IShareViewHolder<CallEntity> {

        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: CallEntity,
            onClick: ((CallEntity) -> Unit)?,
            onLongClick: ((CallEntity) -> Boolean)?
        ) {

            // Only a CallsTimelineViewModel is taken and any other type is skipped; if the list
            // holds several, the last one wins.
            viewModels.forEach { viewModel ->
                when (viewModel) {
                    is CallsTimelineViewModel -> binding.timelineViewModel = viewModel
                }
            }

            binding.lifecycleOwner = lifecycleOwner

            //bind icon, depending on state
            binding.ivCallIcon.setImageResource(
                when (item.status) {
                    // ACTIVE shows green, UPCOMING or FUTURE shows orange, and any other status
                    // falls back to gray.
                    CallPlannedState.ACTIVE -> R.drawable.ic_call_start_green
                    CallPlannedState.UPCOMING, CallPlannedState.FUTURE -> R.drawable.ic_call_start_orange
                    else -> R.drawable.ic_call_start_gray
                }
            )
            binding.call = item
            binding.root.setOnClickListener { onClick?.invoke(item) }
            binding.root.setOnLongClickListener {
                onLongClick?.invoke(item)
                // The long press is reported as handled even when onLongClick is null, and the
                // callback's Boolean is ignored.
                return@setOnLongClickListener true
            }

            // Applies the new values at once so a recycled row does not briefly show the previous
            // call.
            binding.executePendingBindings()

        }

    }
}
