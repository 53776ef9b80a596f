/*
 * Shows chat messages newest first in a list that the user does not drive by touch. addMessage
 * puts each message into a SortedList kept in descending createdOn order. The list's callbacks
 * report each insert, move, change or removal to the adapter. The view holder binds the sender
 * name and the text, and fades each item in. A message added without pin restarts the parent's
 * fade and scrolls to the newest entry.
 */
package de.gartania.share.mobile.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.utility.fadeIn
import de.gartania.share.base.utility.fadeInOut
import de.gartania.share.base.utility.interruptFadingAnimation
import de.gartania.share.mobile.databinding.SimpleChatItemBinding

class ChatView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var chatMessageAdapter = ChatMessagesAdapter()

    init {
        val layoutManager = LinearLayoutManager(context)
        // Position 0 holds the newest message, since the sort is descending, and reverseLayout
        // draws position 0 at the bottom edge, so the newest line sits there.
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true

        this.layoutManager = layoutManager
        adapter = chatMessageAdapter
    }

    /**
     * The view must have a parent View, because the cast below fails on a null or non-View parent.
     * A pinned message is only inserted and leaves the fade and scroll as they were.
     */
    fun addMessage(message: MessageEntity, pin: Boolean) {
        chatMessageAdapter.add(message)
        // scroll to latest message, only if not pinned
        if (!pin) {
            (parent as View).interruptFadingAnimation()
            (parent as View).fadeInOut(0, FADE_WAIT_TIME, ANIMATION_TIME_FADE)
            scrollToPosition(0)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // No touch is consumed here, so each one goes back to the parent, and the list moves only
        // through scrollToPosition.
        return false
    }

    private inner class ChatMessagesAdapter :
        Adapter<ChatMessagesAdapter.SimpleChatMessageViewHolder?>() {

        private val messages: SortedList<MessageEntity> = SortedList(
            MessageEntity::class.java,
            object : SortedList.Callback<MessageEntity>() {
                override fun compare(o1: MessageEntity, o2: MessageEntity): Int {
                    // For createdOn 10 and 20, compareTo gives -1 and flipping the sign gives 1,
                    // so the older message sorts after the newer one. If either date is null the
                    // result is always 1, so o1 is placed after o2 whichever order they come in.
                    val result: Int = if(o1.createdOn != null && o2.createdOn != null)
                        o1.createdOn!!.compareTo(o2.createdOn!!) * -1 // descending
                    else
                        1
                    return result
                }

                override fun onInserted(position: Int, count: Int) {
                    notifyItemRangeInserted(position, count)
                }

                override fun onRemoved(position: Int, count: Int) {
                    notifyItemRangeRemoved(position, count)
                }

                override fun onMoved(fromPosition: Int, toPosition: Int) {
                    notifyItemMoved(fromPosition, toPosition)
                }

                override fun onChanged(position: Int, count: Int) {
                    notifyItemRangeChanged(position, count)
                }

                // SortedList calls this only when compare returns 0, so a message whose id is
                // already present and whose createdOn matches replaces that entry instead of being
                // added twice.
                override fun areItemsTheSame(item1: MessageEntity, item2: MessageEntity): Boolean {
                    return item1.id == item2.id
                }

                override fun areContentsTheSame(
                    oldItem: MessageEntity,
                    newItem: MessageEntity
                ): Boolean {
                    // Relies on MessageEntity's equals to decide whether a replaced entry needs a
                    // rebind.
                    return oldItem == newItem
                }
            })

        fun add(message: MessageEntity): Int {
            // Returns the index at which SortedList placed the message.
            return messages.add(message) // add message to adapter
        }

        override fun getItemCount(): Int {
            return messages.size()
        }

        override fun onBindViewHolder(holder: SimpleChatMessageViewHolder, position: Int) {
            val msg = messages[position]
            holder.bind(msg)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleChatMessageViewHolder {
            val binding = SimpleChatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SimpleChatMessageViewHolder(binding)
        }

        private fun getChatMessageContent(msg: MessageEntity): String? {
            // For an IMAGE with fileName a.jpg and content hi, the text is the image symbol, then
            // (a.jpg), then hi. Text messages show the content alone.
            val messageContent = if(msg.contentType != ContentType.TEXT) {
                "${getFileMessageEmoji(msg.contentType)} (${msg.fileName}) ${msg.content}"
            } else {
                msg.content
            }
            return messageContent
        }

        private fun getFileMessageEmoji(messageContentType: ContentType?): String {
            // IMAGE and VIDEO each get their own symbol, and every other type, null included,
            // shares the last one.
            return when (messageContentType) {
                ContentType.IMAGE -> "\uD83D\uDCF7"
                ContentType.VIDEO -> "\uD83C\uDFA5"
                else -> "\uD83D\uDCC4"
            }
        }

        inner class SimpleChatMessageViewHolder(private val binding: SimpleChatItemBinding) :
            ViewHolder(binding.root) {
            fun bind(msg: MessageEntity) {
                binding.chatMessageSenderName.text = msg.sender.getFormattedNameWithUsername()
                binding.chatMessageText.text = getChatMessageContent(msg)
                // Runs on every bind, so recycled holders fade in again when they are reused.
                binding.chatMessageItem.fadeIn(ANIMATION_TIME_SHOWING)
            }
        }

    }

    companion object {
        /**
         * Passed to fadeInOut as its wait time, while ANIMATION_TIME_FADE is passed as its fade
         * duration.
         */
        private const val FADE_WAIT_TIME = 15000L
        private const val ANIMATION_TIME_SHOWING = 500L
        private const val ANIMATION_TIME_FADE = 1000L
    }
}
