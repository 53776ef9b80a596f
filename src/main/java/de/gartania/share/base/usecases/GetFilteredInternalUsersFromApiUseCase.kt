/*
 * Fetches one page of internal users matching an optional search term, with no user removed, so it
 * needs no setup before invoking; any exception thrown becomes Either.Error instead of
 * propagating.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredInternalUsersFromApiUseCase : IPaginatedSearchableAPIDataLoader<UserEntity>, KoinComponent {

    /**
     * Entries requested per page; every call asks the repository for this many.
     */
    val API_PAGE_SIZE = 60

    val userRepository: UserRepository by inject()

    override suspend operator fun invoke(
        page: Int,
        searchTerm: String?,
        excludeObjectId: Int?
    ): Either<Page<UserEntity>> {
        return try {
            val result = userRepository.getFilteredInternalUsers(
                page,
                API_PAGE_SIZE,
                false,
                searchTerm,
            )
            Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
