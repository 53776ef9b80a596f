/*
 * Removes one participant from a chat group via the chat repository, wrapping the outcome in
 * Either so callers branch on the result instead of catching.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ChatRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Delete a participant from a given chat group.
 */
class DeleteChatGroupParticipantFromAPIUseCase: KoinComponent {

    val chatRepository: ChatRepository by inject()

    suspend operator fun invoke(chatGroupId: Int, participantId: Int): Either<Unit> {
        return try {
            // Both ids pass through unchecked, and any exception the repository throws is caught
            // below.
            chatRepository.deleteChatGroupParticipant(chatGroupId, participantId)
            Either.Success(Unit)
        } catch (ex: Exception) {
            Either.Error(ex)
        }
    }
}
