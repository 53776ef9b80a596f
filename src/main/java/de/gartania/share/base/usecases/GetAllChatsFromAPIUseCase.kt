/*
 * Fetches one page of chat groups from the API through the injected ChatRepository, using a fixed
 * page size. It returns the repository's Page as Either Success, or Either Error when any
 * Exception is thrown.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ChatRepository
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetAllChatsFromAPIUseCase : IPaginatedAPIDataLoader<ChatGroupEntity>, KoinComponent {
    
    private val chatRepository: ChatRepository by inject()

    override suspend operator fun invoke(page: Int): Either<Page<ChatGroupEntity>> {
        try {
            val result = chatRepository
                .getAllChats(
                    page,
                    API_PAGE_SIZE
                )

            return Either.Success(result)
        } catch (e: Exception) {
            return Either.Error(e)
        }
    }

    companion object {
        /**
         * Page size sent with every API request; only the page number comes from the caller.
         */
        private const val API_PAGE_SIZE = 60
    }
}
