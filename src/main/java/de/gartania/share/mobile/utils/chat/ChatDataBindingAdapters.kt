/*
 * Connects data-binding attributes to ChatMessageContainerLayout and forwards the bound message
 * and chats view model to its set method.
 */
package de.gartania.share.mobile.utils.chat

import androidx.databinding.BindingAdapter
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.viewmodel.ChatsViewModel

class ChatDataBindingAdapters {
    companion object {
        /**
         * Both attributes must be set on a view for this adapter to apply, but either bound value
         * may still be null.
         */
        @JvmStatic
        @BindingAdapter(value = ["message", "chatsViewModel"])
        fun setChatMessageContainerLayout(
            chatMessageContainerLayout: ChatMessageContainerLayout,
            entity: MessageEntity?,
            model: ChatsViewModel?
        ) {
            chatMessageContainerLayout.set(entity, model)
        }
    }
}
