/*
 * Binds one video chat message row: each bind stores the message, wires the ChatsViewModel into
 * the layout, creates a fresh FileViewModel for the message and hands both to the thumbnail view.
 * The tap, long-press and option-button handlers all go through the same readiness check, so a
 * message whose file is loading, or which is sending or failed to send, ignores input. The option
 * button tints itself for messages from others and opens the popup through the view model. The
 * popup-hide observer keeps that tint in step when the dialog closes.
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
import de.gartania.share.mobile.databinding.VideoChatMessageItemBinding
import de.gartania.share.mobile.utils.chat.isLoginUserSendingMessage

class VideoChatMessageViewHolder(
    val binding: VideoChatMessageItemBinding
) : RecyclerView.ViewHolder(binding.root), IShareViewHolder<MessageEntity> {

    /**
     * Read by the observer lambda rather than captured, so an observer registered on an earlier
     * bind still compares against the message the holder shows now.
     */
    private var currentItem: MessageEntity? = null
    /**
     * Compared by identity; rebinding with the same owner adds no second observer, while a
     * different owner gets a new one.
     */
    private var observedOwner: LifecycleOwner? = null

    override fun bind(
        viewModels: List<ViewModel>,
        lifecycleOwner: LifecycleOwner?,
        item: MessageEntity,
        onClickListener: ((MessageEntity) -> Unit)?,
        onLongClickListener: ((MessageEntity) -> Boolean)?
    ) {
        currentItem = item
        viewModels.forEach { vm ->
            when (vm) {
                is ChatsViewModel -> {
                    binding.chatsViewModel = vm
                    vm.apply {
                        lifecycleOwner?.takeIf { it !== observedOwner }?.let {
                            observedOwner = it
                            // One observer per holder and owner; the match on the currently bound
                            // item decides which holder reacts. It resets the option button to black only for
                            // messages from others, undoing the accent tint set on click.
                            hideChatMessagePopupDialog.observe(it) { event ->
                                val current = currentItem
                                val self = binding.chatsViewModel!!.sessionManager.self!!
                                // peekContent reads the event without consuming it, so every
                                // holder observing the same event can test it against its own
                                // message.
                                if (current != null && !current.isLoginUserSendingMessage(self) && event.peekContent() == current) {
                                    binding.btnChatMessageOption.setColorFilter(
                                        ContextCompat.getColor(
                                            ShareApp.context,
                                            R.color.black
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // A new FileViewModel per bind, so loading state from a message shown earlier in this
        // recycled row never carries over.
        val fileViewModel = FileViewModel()
        binding.fileViewModel = fileViewModel
        fileViewModel.setChatMessage(item)
        binding.message = item
        
        binding.ivChatMessageVideoThumbnail.set(
            item,
            binding.chatsViewModel,
            fileViewModel,
            lifecycleOwner
        )
        
        binding.rlChatMessageContainer.setOnClickListener {
            onClickListener?.let {
                if (isChatMessageReadyToAccess(fileViewModel, item)) {
                    onClickListener(item)
                }
            }
        }
        
        // Returns false when there is no listener or the message is not ready, leaving the
        // long-press unconsumed.
        binding.rlChatMessageContainer.setOnLongClickListener {
            onLongClickListener?.let {
                if (isChatMessageReadyToAccess(fileViewModel, item)) {
                    onLongClickListener(item)
                } else {
                    false
                }
            } ?: false
        }
        
        // Works even without an onClickListener; only the readiness check gates it.
        binding.btnChatMessageOption.setOnClickListener {
            if (isChatMessageReadyToAccess(fileViewModel, item)) {
                val self = binding.chatsViewModel!!.sessionManager.self!!
                if (!item.isLoginUserSendingMessage(self)) {
                    binding.btnChatMessageOption.setColorFilter(
                        ContextCompat.getColor(
                            ShareApp.context,
                            R.color.shareColorAccent
                        )
                    )
                }
                binding.chatsViewModel?.showChatMessagePopupDialog(item)
            }
        }
        
        
        // Applying bindings now fills the recycled row before it is drawn, instead of on the next
        // frame.
        binding.lifecycleOwner = lifecycleOwner
        binding.executePendingBindings()
    }
    
    /**
     * True only if all three hold; for example, a message in SENDING state returns false even when
     * its file is not loading.
     */
    private fun isChatMessageReadyToAccess(fileViewModel: FileViewModel, chatMessage: MessageEntity): Boolean =
        !fileViewModel.isMessageFileLoading() &&
                chatMessage.sendingState != MessageEntity.SendingState.FAIL_TO_SEND &&
                chatMessage.sendingState != MessageEntity.SendingState.SENDING
    
}
