/*
 * Configures a generic list of users offered as group-chat participants. The diff treats users
 * with the same id as the same row and uses equals to decide whether a row must be rebound. Every
 * view type produces the same holder. When bound, the holder finds the ChatsViewModel among the
 * given view models, hands it, the lifecycle owner and the user to the data binding, and attaches
 * the click callbacks for that user.
 */
package de.gartania.share.mobile.adapter.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.mobile.adapter.GenericListConfiguration
import de.gartania.share.mobile.adapter.IShareViewHolder
import de.gartania.share.mobile.databinding.CreateGroupChatParticipantItemBinding
import androidx.recyclerview.widget.RecyclerView

class CreateGroupChatParticipantsListConfiguration: GenericListConfiguration<UserEntity>() {
    override fun diffCallback(): DiffUtil.ItemCallback<UserEntity> {
        return object : DiffUtil.ItemCallback<UserEntity>() {

            override fun areContentsTheSame(oldItem: UserEntity, newItem: UserEntity): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: UserEntity, newItem: UserEntity): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * viewType is ignored because the list has only one layout.
     */
    override fun from(parent: ViewGroup, viewType: Int): CreateGroupChatParticipantViewHolder {
        return CreateGroupChatParticipantViewHolder(
            CreateGroupChatParticipantItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class CreateGroupChatParticipantViewHolder(
        private val binding: CreateGroupChatParticipantItemBinding
    ) : RecyclerView.ViewHolder(binding.root), IShareViewHolder<UserEntity> {
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: UserEntity,
            onClickListener: ((UserEntity) -> Unit)?,
            onLongClickListener: ((UserEntity) -> Boolean)?
        ) {
            binding.lifecycleOwner = lifecycleOwner
            // If several ChatsViewModels are passed, the last one wins. If there is none, the
            // binding keeps whatever value it had before, which on a recycled holder is the one
            // from an earlier bind.
            for(viewModel in viewModels) {
                if(viewModel is ChatsViewModel) binding.chatsViewModel = viewModel
            }
            binding.userEntity = item
            binding.root.setOnClickListener {
                onClickListener?.invoke(item)
            }
            binding.root.setOnLongClickListener {
                // Returning false without a listener lets the long click go on to default
                // handling.
                onLongClickListener?.invoke(item) ?: false
            }
            // Bindings are applied at once so a recycled row shows its new user straight away.
            binding.executePendingBindings()
        }
    }
}
