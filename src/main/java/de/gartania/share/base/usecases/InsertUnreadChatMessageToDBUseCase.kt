/*
 * Writes one unread chat message entity through its DAO and returns it as Success, or returns the
 * caught exception as Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Either.Success
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UnreadChatMessageEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InsertUnreadChatMessageToDBUseCase : KoinComponent {

    /**
     * Koin resolves this lazily on first use, and that first use happens inside the try below.
     */
    val shareDatabase: ShareDatabase by inject()

    operator fun invoke(
        unreadChatMessageEntity: UnreadChatMessageEntity
    ): Either<UnreadChatMessageEntity> {
        return try {
            shareDatabase.unreadChatMessageDao().insert(unreadChatMessageEntity)
            Success(unreadChatMessageEntity)
        } catch (e: Exception) {
            // On failure no entity is returned, only the exception.
            Either.Error(exception = e)
        }
    }
}
