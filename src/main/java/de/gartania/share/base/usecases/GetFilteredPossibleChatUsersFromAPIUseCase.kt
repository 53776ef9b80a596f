/*
 * Loads one page of users who can be picked as chat partners from the injected chat repository,
 * narrowed by an optional search term, and removes the current user from that page. Callers must
 * set myselfId before invoking, and any exception thrown by the repository comes back as an
 * Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ChatRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredPossibleChatUsersFromAPIUseCase: IPaginatedSearchableAPIDataLoader<UserEntity>, KoinComponent {
    companion object {
        private const val API_PAGE_SIZE = 60
    }

    val chatRepository: ChatRepository by inject()
    /**
     * Defaults to -1, so until it is set the filter removes only a user whose id happens to be -1.
     */
    var myselfId: Int = -1

    override suspend fun invoke(
        page: Int,
        searchTerm: String?,
        excludeObjectId: Int?
    ): Either<Page<UserEntity>> {
        return try {
            // Each request uses a fixed size of 60 and no retry; the page's paging fields are left
            // to the repository's result.
            val result: Page<UserEntity> = chatRepository.getFilteredPossibleChatUsers(
                page = page,
                pageSize = API_PAGE_SIZE,
                retry = false,
                searchQuery = searchTerm
            )
            // The current user is never offered as a chat partner
            Either.Success(result.filtered { it.id != myselfId })
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
