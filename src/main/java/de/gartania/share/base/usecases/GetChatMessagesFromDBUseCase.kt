/*
 * Provides a paging source of one chat group's messages, read through the message DAO of the
 * injected database.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.MessageEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetChatMessagesFromDBUseCase : IPaginatedDBDataLoader<MessageEntity>, KoinComponent {
    val database: ShareDatabase by inject()
    private var chatGroupId: Int = 1

    override operator fun invoke(): PagingSource<Int, MessageEntity> {
        // Uses the group id from the latest setParam call, or 1 if setParam was never called.
        return database.messageDao().getAll(chatGroupId)
    }

    fun setParam(chatGroupId: Int) {
        this.chatGroupId = chatGroupId
    }
}
