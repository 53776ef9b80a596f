package de.gartania.share.base.data.room.entity

/**
 * A chat message the user has not read yet, one row of unread_chat_messages.
 */
data class UnreadChatMessageEntity(
    val chatGroupId: Int,
    val chatMessageId: Int,
    val isDirectChat: Boolean
)
