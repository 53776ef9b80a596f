/*
 * Supplies the generic list with diff rules, row inflation and binding for chat group entities.
 * The base calls diffCallback to match groups and from to inflate a group chat row. It then calls
 * bind to connect that row to a group, the chats view model, the lifecycle owner and both click
 * callbacks.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.mobile.databinding.GroupchatListItemBinding

class ChatGroupListConfiguration : GenericListConfiguration<ChatGroupEntity>() {
    override fun diffCallback(): DiffUtil.ItemCallback<ChatGroupEntity> {
        return object : DiffUtil.ItemCallback<ChatGroupEntity>() {
            override fun areContentsTheSame(
                oldItem: ChatGroupEntity,
                newItem: ChatGroupEntity
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: ChatGroupEntity,
                newItem: ChatGroupEntity
            ): Boolean {
                // Groups with equal ids are the same row, so a renamed group is updated in place
                // rather than removed and reinserted.
                return oldItem.id == newItem.id
            }
        }
    }

    override fun from(parent: ViewGroup, viewType: Int): ChatGroupListConfiguration.ChatGroupListViewHolder {
        val binding = GroupchatListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatGroupListViewHolder(binding)
    }

    class ChatGroupListViewHolder(private val binding: GroupchatListItemBinding):
        RecyclerView.ViewHolder(binding.root),
        IShareViewHolder<ChatGroupEntity>
    {
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: ChatGroupEntity,
            onClick: ((ChatGroupEntity) -> Unit)?,
            onLongClick: ((ChatGroupEntity) -> Boolean)?
        ) {
            // All assignments sit inside the loop. With an empty view model list nothing is set,
            // and with two view models the item and listeners are set twice.
            return binding.let { b ->
                // the item is bound once for each supplied view model
                viewModels.forEach { vm ->
                    when (vm) {
                        is ChatsViewModel -> b.chatsViewModel = vm
                    }
                    // The lifecycle owner lets LiveData expressions in the layout keep the row
                    // updated.
                    b.lifecycleOwner = lifecycleOwner
                    b.root.setOnClickListener { onClick?.invoke(item) }
                    // A missing long-click callback returns false, so the long press is reported
                    // as not consumed.
                    b.root.setOnLongClickListener { onLongClick?.invoke(item) ?: false }
                    b.chat = item
                    b.executePendingBindings()
                }
            }
        }

    }
}
