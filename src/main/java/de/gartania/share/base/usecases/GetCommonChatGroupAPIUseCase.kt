/*
 * Fetches one page of the chat groups shared with a given user, returning the repository's page as
 * Either.Success or the caught exception as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ChatRepository
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCommonChatGroupAPIUseCase : IPaginatedAPIDataLoader<ChatGroupEntity>, KoinComponent {
    private val chatRepository: ChatRepository by inject()
    /**
     * Stays -1 until setParam supplies a user, so invoking first sends -1 to the repository.
     */
    private var userId: Int = -1

    override suspend operator fun invoke(page: Int): Either<Page<ChatGroupEntity>> {
        return try {
            Either.Success(
                chatRepository.getCommonChatGroups(
                    userId,
                    page,
                    API_PAGE_SIZE,
                )
            )
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }

    companion object {
        /**
         * Sent as the page size with every request.
         */
        private const val API_PAGE_SIZE = 60
    }

    fun setParam(userId: Int) {
        this.userId = userId
    }
}
