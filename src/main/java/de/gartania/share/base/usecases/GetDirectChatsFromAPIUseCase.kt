/*
 * Fetches one page of direct chats from ChatRepository for a paginated loader and wraps the Page,
 * or any thrown Exception, in Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ChatRepository
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetDirectChatsFromAPIUseCase : IPaginatedAPIDataLoader<ChatGroupEntity>, KoinComponent {

    val chatRepository by inject<ChatRepository>()

    override suspend fun invoke(page: Int): Either<Page<ChatGroupEntity>> {
        return try {
            // The page number is passed through unchanged with the fixed size, so page 2 asks the
            // repository for page 2 with 60 items.
            val result = chatRepository.getDirectChats(page, API_PAGE_SIZE)
            Either.Success(result)
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }


    companion object {
        /**
         * Changing this changes how many chats each API request asks for.
         */
        private const val API_PAGE_SIZE = 60
    }
}
