/*
 * Supplies GenericListConfiguration for a list that holds only UserEntity items. Its diff callback
 * matches rows by user id and compares their contents with equals, and its factory inflates the
 * participant row layout for every view type. The nested holder fills that layout from the item,
 * the ParticipantViewModel found in the view model list, and the click callback.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import de.gartania.share.base.viewmodel.ParticipantViewModel
import de.gartania.share.mobile.databinding.ParticipantListItemBinding

class ParticipantListConfiguration: GenericListConfiguration<de.gartania.share.base.data.room.entity.UserEntity>() {

    override fun diffCallback(): DiffUtil.ItemCallback<de.gartania.share.base.data.room.entity.UserEntity> {
        return object : DiffUtil.ItemCallback<de.gartania.share.base.data.room.entity.UserEntity>() {
            override fun areItemsTheSame(
                oldItem: de.gartania.share.base.data.room.entity.UserEntity,
                newItem: de.gartania.share.base.data.room.entity.UserEntity
            ): Boolean {
                // Same id means the same row even when other fields changed; areContentsTheSame
                // then decides whether that row is rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: de.gartania.share.base.data.room.entity.UserEntity,
                newItem: de.gartania.share.base.data.room.entity.UserEntity
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * viewType is ignored because this list has a single row kind.
     */
    override fun from(
        parent: ViewGroup,
        viewType: Int
    ): ParticipantListViewHolder {
        val binding = ParticipantListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ParticipantListViewHolder(binding)
    }

    class ParticipantListViewHolder(private val binding: ParticipantListItemBinding):
        RecyclerView.ViewHolder(binding.root), IShareViewHolder<de.gartania.share.base.data.room.entity.UserEntity> {

        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: de.gartania.share.base.data.room.entity.UserEntity,
            onClickListener: ((de.gartania.share.base.data.room.entity.UserEntity) -> Unit)?,
            onLongClickListener: ((de.gartania.share.base.data.room.entity.UserEntity) -> Boolean)?
        ) {
            binding.userEntity = item
            // Entries that are not a ParticipantViewModel are skipped; with several, the last one
            // stays bound.
            viewModels.forEach {
                when(it) {
                    is ParticipantViewModel -> binding.participantViewModel = it
                }
            }
            // Replacing the listener on each bind keeps a recycled row from invoking the callback
            // with an item it showed before; a null callback makes the click do nothing.
            binding.root.setOnClickListener { onClickListener?.invoke(item) }
        }
    }
}
