/*
 * Translates a chat message through the chat repository, returning its result in Either.Success or
 * any thrown Exception as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ChatRepository
import de.gartania.share.base.data.room.entity.TranslatedMessageEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TranslateMessageUseCase : KoinComponent {

    private val chatRepository: ChatRepository by inject()

    /**
     * The result is the entity the repository returns, not the argument.
     */
    suspend operator fun invoke(translatedMessageEntity: TranslatedMessageEntity): Either<TranslatedMessageEntity> {
        return try {
            Either.Success(chatRepository.translateMessage(translatedMessageEntity))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
