/*
 * Looks up one unread chat message by id in Room and wraps the result in Either, catching any
 * Exception as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UnreadChatMessageEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUnreadChatMessageFromDBUseCase : KoinComponent {
    val shareDatabase: ShareDatabase by inject()

    /**
     * Not suspend, so the DAO lookup runs synchronously on whichever thread calls invoke.
     */
    operator fun invoke(chatMessageId: Int): Either<UnreadChatMessageEntity> {
        return try {
            Either.Success(shareDatabase.unreadChatMessageDao().getById(chatMessageId))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
