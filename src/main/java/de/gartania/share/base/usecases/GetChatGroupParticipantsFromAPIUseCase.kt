/*
 * Fetches one page of a chat group's participants from the injected chat repository and wraps the
 * result in Either, so callers get failures as values. Call setParam before invoke to choose the
 * group; otherwise group 1 is queried.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ChatRepository
import de.gartania.share.base.data.room.entity.ParticipantEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetChatGroupParticipantsFromAPIUseCase :
    IPaginatedAPIDataLoader<ParticipantEntity>, KoinComponent {
    val chatRepository: ChatRepository by inject()
    private var chatGroupId: Int = 1

    override suspend operator fun invoke(page: Int): Either<Page<ParticipantEntity>> {
        try {
            return Either.Success(
                chatRepository.getParticipants(
                    chatGroupId,
                    page,
                    API_PAGE_SIZE,
                )
            )
        } catch (exception: Exception) {
            // Any Exception thrown by the repository call becomes an Either.Error instead of
            // propagating.
            return Either.Error(exception)
        }
    }

    companion object {
        private const val API_PAGE_SIZE = 60
    }

    fun setParam(chatGroupId: Int) {
        this.chatGroupId = chatGroupId
    }
}
