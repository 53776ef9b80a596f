/*
 * Binds a text message row. The ChatsViewModel and FileViewModel both come from the passed list,
 * and no file view is involved. Readiness depends only on sendingState, so taps, long taps and the
 * option button are ignored while a message is SENDING or FAIL_TO_SEND. The option button
 * highlights other users' messages and requests the popup from ChatsViewModel. A single hide-popup
 * observer per lifecycle owner restores the black tint for the current message.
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
import de.gartania.share.mobile.databinding.TextChatMessageItemBinding
import de.gartania.share.mobile.utils.chat.isLoginUserSendingMessage

class TextChatMessageViewHolder(internal val binding: TextChatMessageItemBinding) :
    RecyclerView.ViewHolder(binding.root), IShareViewHolder<MessageEntity> {

    /**
     * Unlike the file and image holders, this gate has no loading check, since a text message has
     * no file to wait for.
     */
    private fun isChatMessageReadyToAccess(chatMessage: MessageEntity): Boolean {
        return chatMessage.sendingState != MessageEntity.SendingState.FAIL_TO_SEND
                && chatMessage.sendingState != MessageEntity.SendingState.SENDING
    }

    /**
     * The observer reads this field rather than a captured item, because the holder is reused for
     * other messages after the observer is registered.
     */
    private var currentItem: MessageEntity? = null
    /**
     * Compared by identity so repeated binds with the same owner do not register duplicate
     * observers.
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
                        if (current != null && !current.isLoginUserSendingMessage(binding.chatsViewModel!!.sessionManager.self!!)
                            && it.peekContent() == current) {
                            binding.btnChatMessageOption.setColorFilter(ContextCompat.getColor(ShareApp.context, R.color.black))
                        }
                    }
                }
            } else if (viewModel is FileViewModel) {
                // Unlike the file and image holders, the FileViewModel is taken from the list, so
                // rows passed the same list share one instance.
                binding.fileViewModel = viewModel
            }
        }
        binding.message = item
        binding.rlChatMessageContainer.setOnClickListener {
            if (onClick != null && isChatMessageReadyToAccess(item)) {
                onClick(item)
            }
        }
        binding.rlChatMessageContainer.setOnLongClickListener {
            // Reports the long press as unhandled when it is blocked or no callback exists.
            return@setOnLongClickListener if (onLongClick != null && isChatMessageReadyToAccess(item)) {
                onLongClick(item)
            } else {
                false
            }
        }
        binding.btnChatMessageOption.setOnClickListener {
            if (isChatMessageReadyToAccess(item)) {
                // Own messages are not tinted, which matches the condition under which the
                // observer resets the colour.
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
