/*
 * Deletes unread chat message records from the local database, either one given entity or by chat
 * group id, and wraps each outcome in an Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UnreadChatMessageEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteUnreadChatMessageFromDBUseCase : KoinComponent {
    val shareDatabase: ShareDatabase by inject()

    /**
     * This is not suspending, unlike the API use cases, so the DAO call runs on and blocks the
     * calling thread.
     */
    operator fun invoke(unreadChatMessageEntity: UnreadChatMessageEntity): Either<Unit> {
        return try {
            shareDatabase.unreadChatMessageDao().delete(unreadChatMessageEntity)
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    /**
     * Passes only the group id, so the DAO's query decides which unread messages are removed.
     */
    operator fun invoke(chatGroupId: Int): Either<Unit> {
        return try {
            shareDatabase.unreadChatMessageDao().delete(chatGroupId)
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
