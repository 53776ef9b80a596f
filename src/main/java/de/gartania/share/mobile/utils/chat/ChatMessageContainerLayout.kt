/*
 * Container for one chat message. Every constructor gives it the shared message background and
 * fixes its layout to left-to-right, and set tints that background for the message and plays a
 * bounce when the view model marks the message DELETED.
 */
package de.gartania.share.mobile.utils.chat

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.utility.showBounceAnimation
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.mobile.R

class ChatMessageContainerLayout : RelativeLayout {
    /**
     * All four constructors repeat the same two assignments, so creation from code or XML gives
     * the same look.
     */
    constructor(context: Context) : super(context){
        this.background = ContextCompat.getDrawable(context, R.drawable.chat_message_background)
        // Forcing LTR stops the container from mirroring under right-to-left locales.
        this.layoutDirection = LAYOUT_DIRECTION_LTR
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        this.background = ContextCompat.getDrawable(context, R.drawable.chat_message_background)
        this.layoutDirection = LAYOUT_DIRECTION_LTR
    }


    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr){
        this.background = ContextCompat.getDrawable(context, R.drawable.chat_message_background)
        this.layoutDirection = LAYOUT_DIRECTION_LTR
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes){
        this.background = ContextCompat.getDrawable(context, R.drawable.chat_message_background)
        this.layoutDirection = LAYOUT_DIRECTION_LTR
    }


    /**
     * Does nothing if either argument is null. self!! throws NullPointerException when the session
     * has no self entity.
     */
    fun set(messageEntity: MessageEntity?, chatsViewModel: ChatsViewModel?){
        if (messageEntity == null || chatsViewModel == null)
            return
        backgroundTintList = getChatMessageBackgroundColor(messageEntity, chatsViewModel.sessionManager.self!!)
        // The cast accepts a null value. A missing map, or an id absent from it, compares unequal
        // to DELETED and skips the bounce.
        val chatMessageState = chatsViewModel.chatMessageState.value
                as HashMap<Int, ChatsViewModel.ChatMessageState>?
        if (chatMessageState?.get(messageEntity.id) == ChatsViewModel.ChatMessageState.DELETED){
            // The bounce starts first, and then resetChatMessageState is called for the same
            // message.
            showBounceAnimation()
            chatsViewModel.resetChatMessageState(messageEntity)
        }
    }
}
