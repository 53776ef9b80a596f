/*
 * Fetches one page of users for an optional search term from the user repository and returns an
 * Either, so any exception from the request reaches the caller as an error value instead of
 * propagating.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredUsersFromAPIUseCase : IPaginatedSearchableAPIDataLoader<UserEntity>, KoinComponent {
    /**
     * Koin resolves this lazily, the first time invoke reads it.
     */
    val userRepository by inject<UserRepository>()

    companion object {
        // Every user request asks for 30 entries per page.
        private const val API_PAGE_SIZE = 30
    }

    override suspend fun invoke(
        page: Int,
        searchTerm: String?,
        excludeObjectId: Int?
    ): Either<Page<UserEntity>> = try {
        Either.Success(userRepository.getFilteredUsers(page, API_PAGE_SIZE, false, searchTerm))
    } catch (e: Exception) {
        Either.Error(e)
    }
}
