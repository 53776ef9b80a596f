/*
 * Loads one page of group chats from the chat repository and returns an Either, catching any
 * exception into an error value instead of throwing it.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ChatRepository
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetGroupChatsFromAPIUseCase : IPaginatedAPIDataLoader<ChatGroupEntity>, KoinComponent {
    val chatRepository by inject<ChatRepository>()

    companion object {
        // Every group chat request asks for 60 entries per page.
        private const val API_PAGE_SIZE = 60
    }

    override suspend fun invoke(page: Int): Either<Page<ChatGroupEntity>> = try {
        Either.Success(chatRepository.getGroupChats(page, API_PAGE_SIZE))
    } catch (e: Exception) {
        Either.Error(e)
    }
}
