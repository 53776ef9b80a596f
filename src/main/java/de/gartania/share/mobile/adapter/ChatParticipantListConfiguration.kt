/*
 * Supplies the generic list with diff rules, row inflation and binding for chat participants. The
 * base calls diffCallback to match participants by id and from to inflate a participant row. It
 * then calls bind to set the participant, any contact view model and the click callback.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.mobile.databinding.ListItemChatParticipantBinding

class ChatParticipantListConfiguration : GenericListConfiguration<ParticipantEntity>() {
    override fun diffCallback(): DiffUtil.ItemCallback<ParticipantEntity> {
        return object : DiffUtil.ItemCallback<ParticipantEntity>() {
            /**
             * Equality decides redraws, while areItemsTheSame matches rows by participant id, so a
             * changed participant with the same id is rebound in place.
             */
            override fun areContentsTheSame(
                oldItem: ParticipantEntity,
                newItem: ParticipantEntity
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: ParticipantEntity,
                newItem: ParticipantEntity
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    override fun from(parent: ViewGroup, viewType: Int): ChatParticipantListViewHolder {
        val binding = ListItemChatParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatParticipantListViewHolder(binding)
    }

    class ChatParticipantListViewHolder(private val binding: ListItemChatParticipantBinding):
        RecyclerView.ViewHolder(binding.root),
        IShareViewHolder<ParticipantEntity>
    {
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: ParticipantEntity,
            onClick: ((ParticipantEntity) -> Unit)?,
            onLongClick: ((ParticipantEntity) -> Boolean)?
        ) {
            return binding.let {
                // The participant is set before the view model loop, so it is bound even when the
                // list is empty.
                it.participant = item
                // Only ContactViewModel entries are used; if several are passed, the last one
                // remains on the binding.
                viewModels.forEach { vm ->
                    when (vm) {
                        is ContactViewModel -> it.contactViewModel = vm
                    }
                }
                it.root.setOnClickListener {
                    onClick?.invoke(item)
                }

            }
        }


    }
}
