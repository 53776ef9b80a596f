/*
 * Deletes a single message in a chat group through the chat repository, so success yields
 * Either.Success(Unit) and any exception is returned as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ChatRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteChatMessageFromAPIUseCase: KoinComponent {

    val chatRepository: ChatRepository by inject()

    suspend operator fun invoke(chatGroupId: Int, chatMessageId: Int): Either<Unit> {
        return try {
            chatRepository.deleteChatMessage(chatGroupId, chatMessageId)
            // Success only means the repository call returned without throwing.
            Either.Success(Unit)
        } catch (ex: Exception) {
            Either.Error(ex)
        }
    }
}
