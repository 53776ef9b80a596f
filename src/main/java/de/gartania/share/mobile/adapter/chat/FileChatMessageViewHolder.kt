/*
 * Binds a file message row. bind records the message, takes the shared ChatsViewModel from the
 * list, creates a fresh FileViewModel for this row, hands both to the file info view, and then
 * wires the container and option button. Taps and long taps reach the callbacks only while the
 * message is ready to access. Tapping the option button tints it with the accent colour for
 * messages from other users and asks ChatsViewModel to show the popup. The hide-popup event later
 * turns that tint back to black if it names this holder's current message.
 */
package de.gartania.share.mobile.adapter.chat

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.IShareViewHolder
import de.gartania.share.mobile.databinding.FileChatMessageItemBinding
import de.gartania.share.mobile.utils.chat.isLoginUserSendingMessage

class FileChatMessageViewHolder(internal val binding: FileChatMessageItemBinding) :
    RecyclerView.ViewHolder(binding.root), IShareViewHolder<MessageEntity> {

    /**
     * Gate for every interaction. It is false while the file is loading or while sendingState is
     * SENDING or FAIL_TO_SEND. For example, a SENDING message ignores taps even after its file has
     * loaded.
     */
    private fun isChatMessageReadyToAccess(fileViewModel: FileViewModel, chatMessage: MessageEntity): Boolean {
        return !fileViewModel.isMessageFileLoading() && chatMessage.sendingState != MessageEntity.SendingState.FAIL_TO_SEND
                && chatMessage.sendingState != MessageEntity.SendingState.SENDING
    }

    /**
     * Latest bound message. The observer reads it instead of capturing item, because the observer
     * is registered once but must act on whatever message this reused holder shows now.
     */
    private var currentItem: MessageEntity? = null
    /**
     * Owner that the hide-popup observer was registered with. The identity check means rebinding
     * with the same owner adds no second observer.
     */
    private var observedOwner: LifecycleOwner? = null

    override fun bind(
        viewModels: List<ViewModel>,
        lifecycleOwner: LifecycleOwner?,
        item: MessageEntity,
        onClick: ((MessageEntity) -> Unit)?,
        onLongClick: ((MessageEntity) -> Boolean)?
    ) {
        currentItem = item
        viewModels.forEach { viewModel ->
            if (viewModel is ChatsViewModel) {
                binding.chatsViewModel = viewModel
                if (lifecycleOwner != null && lifecycleOwner !== observedOwner) {
                    observedOwner = lifecycleOwner
                    viewModel.hideChatMessagePopupDialog.observe(lifecycleOwner) {
                        val current = currentItem
                        // Resets only rows whose message was not sent by the logged-in user, which
                        // mirrors the accent tint below. The event's message must also equal the
                        // current one.
                        if (current != null && !current.isLoginUserSendingMessage(binding.chatsViewModel!!.sessionManager.self!!)
                            && it.peekContent() == current) {
                            binding.btnChatMessageOption.setColorFilter(ContextCompat.getColor(ShareApp.context, R.color.black))
                        }
                    }
                }
            }
        }
        // A new FileViewModel on every bind keeps loading state separate per row. Any
        // FileViewModel passed in the list is ignored.
        val fileViewModel = FileViewModel()
        binding.fileViewModel = fileViewModel
        fileViewModel.setChatMessage(item)
        binding.message = item
        // Runs after the loop so that chatsViewModel is already assigned. It stays null when the
        // list has no ChatsViewModel.
        binding.vFileChatMessageInfo.set(item, binding.chatsViewModel, fileViewModel, lifecycleOwner)
        binding.rlChatMessageContainer.setOnClickListener {
            if (onClick != null && isChatMessageReadyToAccess(fileViewModel, item)) {
                onClick(item)
            }
        }
        binding.rlChatMessageContainer.setOnLongClickListener {
            // Returns false when blocked so the long press is not reported as handled.
            return@setOnLongClickListener if (onLongClick != null && isChatMessageReadyToAccess(fileViewModel, item)) {
                onLongClick(item)
            } else {
                false
            }
        }
        binding.btnChatMessageOption.setOnClickListener {
            if (isChatMessageReadyToAccess(fileViewModel, item)) {
                if (!item.isLoginUserSendingMessage(binding.chatsViewModel!!.sessionManager.self!!)) {
                    binding.btnChatMessageOption.setColorFilter(ContextCompat.getColor(ShareApp.context, R.color.shareColorAccent))
                }
                binding.chatsViewModel?.let {
                    it.showChatMessagePopupDialog(item)
                }
            }
        }
        binding.lifecycleOwner = lifecycleOwner
        binding.executePendingBindings()
    }
}
