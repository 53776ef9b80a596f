/*
 * Reads the unread chat messages stored for one chat group in the local Room database and returns
 * them wrapped in Either, so callers get the list or the exception.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UnreadChatMessageEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUnreadChatMessagesFromDBUseCase: KoinComponent {

    /**
     * Koin resolves this lazily on first access, which is inside the try below.
     */
    val shareDatabase: ShareDatabase by inject()

    operator fun invoke(chatGroupId: Int): Either<List<UnreadChatMessageEntity>> = try {
        val result = shareDatabase
            .unreadChatMessageDao()
            .getAll(chatGroupId)

        Either.Success(result)
    } catch (exception: Exception) {
        // Any exception from the DAO query becomes an error result instead of being thrown.
        Either.Error(exception)
    }
}
