/*
 * Shows chat messages through GenericAdapter, which is given a ChatListConfiguration. That
 * configuration supplies the diff rules and builds a view holder for each view type.
 * getItemViewType turns each message into one of the type codes in the companion object, and
 * ChatListConfiguration.from turns the same code back into a holder class. Adding a layout means
 * changing both methods.
 */
package de.gartania.share.mobile.adapter.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.GenericListConfiguration
import de.gartania.share.mobile.databinding.DeletedChatMessageItemBinding
import de.gartania.share.mobile.databinding.FileChatMessageItemBinding
import de.gartania.share.mobile.databinding.ImageChatMessageItemBinding
import de.gartania.share.mobile.databinding.TextChatMessageItemBinding
import de.gartania.share.mobile.databinding.VideoChatMessageItemBinding

class ChatMessageListAdapter(
    viewModels: List<ViewModel>,
    lifecycleOwner: LifecycleOwner? = null,
    onClickListener: ((MessageEntity) -> Unit)? = null,
    onLongClickListener: ((MessageEntity) -> Boolean)? = null,
    submitListCallback: () -> Unit = {}
): GenericAdapter<MessageEntity>(
    viewModels,
    ChatListConfiguration(),
    lifecycleOwner,
    onClickListener,
    onLongClickListener,
    submitListCallback
){
    companion object {
        const val TEXT_CHAT_MESSAGE = 0
        const val VIDEO_CHAT_MESSAGE = 1
        const val IMAGE_CHAT_MESSAGE = 2
        const val PDF_CHAT_MESSAGE = 3
        const val RAW_CHAT_MESSAGE = 4
        const val DELETED_CHAT_MESSAGE = 5
    }

    override fun getItemViewType(position: Int): Int {
        val messageEntity = getItem(position)
        return when {
            // A null item gets -1, which no case in from matches, so it ends up with the file
            // holder.
            messageEntity == null -> -1
            // Deletion is checked before content type, so a deleted image or video still gets the
            // deleted layout.
            messageEntity.isDeleted() -> DELETED_CHAT_MESSAGE
            else -> when(messageEntity.contentType) {
                ContentType.IMAGE -> IMAGE_CHAT_MESSAGE
                ContentType.PDF -> PDF_CHAT_MESSAGE
                ContentType.RAW -> RAW_CHAT_MESSAGE
                ContentType.VIDEO -> VIDEO_CHAT_MESSAGE
                else -> TEXT_CHAT_MESSAGE
            }
        }
    }


    class ChatListConfiguration: GenericListConfiguration<MessageEntity>() {
        override fun diffCallback(): DiffUtil.ItemCallback<MessageEntity> {
            return object : DiffUtil.ItemCallback<MessageEntity>() {

                override fun areContentsTheSame(oldItem: MessageEntity, newItem: MessageEntity): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: MessageEntity, newItem: MessageEntity): Boolean {
                    // Messages are matched by createdOn alone. Two messages with the same creation
                    // value count as one row, and the diff compares their contents.
                    return oldItem.createdOn == newItem.createdOn
                }
            }
        }

        override fun from(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when(viewType) {
                TEXT_CHAT_MESSAGE -> TextChatMessageViewHolder(TextChatMessageItemBinding.inflate(inflater, parent, false))
                IMAGE_CHAT_MESSAGE -> ImageChatMessageViewHolder(ImageChatMessageItemBinding.inflate(inflater, parent, false))
                VIDEO_CHAT_MESSAGE -> VideoChatMessageViewHolder(VideoChatMessageItemBinding.inflate(inflater, parent, false))
                DELETED_CHAT_MESSAGE -> DeletedTextChatMessageViewHolder(DeletedChatMessageItemBinding.inflate(inflater, parent, false))
                else -> FileChatMessageViewHolder(FileChatMessageItemBinding.inflate(inflater, parent, false))
            }
        }

    }
}
