/*
 * Creates a chat group through the chat repository and wraps the returned entity in
 * Either.Success. Any Exception thrown by the repository, or by the lazy Koin lookup, is wrapped
 * in Either.Error instead.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ChatRepository
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreateChatUseCase : KoinComponent {
    private val chatRepository: ChatRepository by inject()

    suspend operator fun invoke(chatGroupEntity: ChatGroupEntity): Either<ChatGroupEntity> {
        return try {
            Either.Success(
                chatRepository.createChat(chatGroupEntity)
            )
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
