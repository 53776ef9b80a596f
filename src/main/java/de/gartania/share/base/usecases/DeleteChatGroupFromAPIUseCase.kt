/*
 * Deletes a chat group by id through the injected chat repository, returning Either.Success or, on
 * any thrown exception, Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ChatRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteChatGroupFromAPIUseCase: KoinComponent {

    /**
     * Koin resolves this lazily on first access, and that access happens inside the try.
     */
    val chatRepository: ChatRepository by inject()

    suspend operator fun invoke(chatGroupId: Int): Either<Unit> {
        return try {
            chatRepository.deleteChatGroup(chatGroupId)
            Either.Success(Unit)
        } catch (ex: Exception) {
            Either.Error(ex)
        }
    }
}
