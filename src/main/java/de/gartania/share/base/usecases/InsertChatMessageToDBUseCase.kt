package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Either.Success
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.MessageEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InsertChatMessageToDBUseCase : KoinComponent {

    val shareDatabase: ShareDatabase by inject()

    operator fun invoke(
        messageEntity: MessageEntity
    ): Either<MessageEntity> {
        return try {
            // Deleting by createdOnDevice first means re-inserting replaces any earlier row with
            // that key. A null createdOnDevice throws and ends up as an error.
            // One transaction: a list loading between the two steps would miss the message.
            shareDatabase.runInTransaction {
                shareDatabase.messageDao().delete(messageEntity.createdOnDevice!!)
                shareDatabase.messageDao().insert(messageEntity)
            }
            Success(messageEntity)
        } catch (e: Exception) {
            Either.Error(exception = e)
        }
    }
}
