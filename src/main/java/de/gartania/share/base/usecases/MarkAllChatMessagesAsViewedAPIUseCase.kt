/*
 * Asks the repository to mark a chat's messages as viewed and returns the outcome as Either, so a
 * thrown Exception reaches the caller as Either.Error instead of propagating.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ChatRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MarkAllChatMessagesAsViewedAPIUseCase: KoinComponent {

    val chatRepository: ChatRepository by inject()


    suspend operator fun invoke(
        chatId: Int
    ): Either<Unit> {

        return try {

            chatRepository.markAllAsViewed(chatId)

            Either.Success(Unit)
        } catch (error: Exception) {

            Either.Error(error)
        }

    }
}
