/*
 * Binds a deleted chat message to its data-binding layout: the ViewModels are picked out of the
 * list by type, the message and lifecycle owner are set, and then the binding is flushed. The
 * click and long-click callbacks are accepted but never attached.
 */
package de.gartania.share.mobile.adapter.chat

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.mobile.adapter.IShareViewHolder
import de.gartania.share.mobile.databinding.DeletedChatMessageItemBinding

class DeletedTextChatMessageViewHolder(private val binding: DeletedChatMessageItemBinding) : RecyclerView.ViewHolder(binding.root),
    IShareViewHolder<MessageEntity> {

    override fun bind(
        viewModels: List<ViewModel>,
        lifecycleOwner: LifecycleOwner?,
        item: MessageEntity,
        onClick: ((MessageEntity) -> Unit)?,
        onLongClick: ((MessageEntity) -> Boolean)?
    ) {
        // If the list holds several view models of the same type, the last one wins. Any other
        // ViewModel type is ignored.
        viewModels.forEach { viewModel ->
            if (viewModel is ChatsViewModel) {
                binding.chatsViewModel = viewModel
            } else if (viewModel is FileViewModel) {
                binding.fileViewModel = viewModel
            }
        }
        binding.message = item
        binding.lifecycleOwner = lifecycleOwner
        // Applies the new values immediately instead of on the next frame, so the row does not
        // show the previous message's data.
        binding.executePendingBindings()
    }
}
