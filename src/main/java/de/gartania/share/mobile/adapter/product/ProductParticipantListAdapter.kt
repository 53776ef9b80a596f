/*
 * Shows participant entities as RecyclerView rows, each bound through data binding to the given
 * lifecycle owner so that observable values in the layout can update. Both submitList overloads
 * pass the list on to ListAdapter and then tell the ListViewModel whether that list was null or
 * empty. DiffUtil matches participants by id and compares their contents with equals.
 */
package de.gartania.share.mobile.adapter.product

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.mobile.databinding.ProductParticipantItemBinding

class ProductParticipantListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val listViewModel: ListViewModel
) : ListAdapter<ParticipantEntity, RecyclerView.ViewHolder>(ListItemCallback()) {

    /**
     * attachToParent is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductParticipantViewHolder {
        return ProductParticipantViewHolder(lifecycleOwner, ProductParticipantItemBinding.inflate(
            LayoutInflater.from(parent.context), parent,false
        ))
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns ProductParticipantViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val participantEntity = getItem(position)
        (holder as ProductParticipantViewHolder).bind(participantEntity)
    }

    override fun submitList(list: MutableList<ParticipantEntity>?) {
        super.submitList(list)
        // ListAdapter diffs off the main thread, so itemCount may still be the old size here; the
        // submitted list is checked instead.
        listViewModel.setNoItemLoaded(list.isNullOrEmpty())
    }

    /**
     * Sets the same flag for the overload with a commit callback; the flag is set at once, before
     * the diff is committed and the callback runs.
     */
    override fun submitList(list: MutableList<ParticipantEntity>?, commitCallback: Runnable?) {
        super.submitList(list, commitCallback)
        listViewModel.setNoItemLoaded(list.isNullOrEmpty())
    }

    class ProductParticipantViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: ProductParticipantItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * executePendingBindings applies the new participant now instead of on the next frame, so
         * a recycled row never shows the previous participant when it is measured.
         */
        fun bind(participant: ParticipantEntity) {
            binding.lifecycleOwner = lifecycleOwner
            binding.participant = participant
            binding.executePendingBindings()
        }
    }

    /**
     * Example: an old and a new participant with the same id but a different name count as the
     * same item with changed contents, so the row is rebound in place.
     */
    class ListItemCallback : DiffUtil.ItemCallback<ParticipantEntity>() {
        override fun areItemsTheSame(oldItem: ParticipantEntity, newItem: ParticipantEntity) =
            oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ParticipantEntity, newItem: ParticipantEntity) =
            oldItem == newItem
    }
}
