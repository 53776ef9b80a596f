/*
 * Fetches a page of external users through UserRepository, drops any user whose id equals
 * myselfId, and wraps the result in Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredExternalUsersExceptMyselfFromApiUseCase: IPaginatedSearchableAPIDataLoader<UserEntity>, KoinComponent {

	val userRepository: UserRepository by inject()

	/**
	 * With the default of -1, nothing is dropped unless a user has id -1.
	 */
	var myselfId: Int = -1

	override suspend operator fun invoke(page: Int, searchTerm: String?, excludeObjectId: Int?): Either<Page<UserEntity>> = try {
		val allResults = userRepository.getFilteredExternalUsers(page,
			API_PAGE_SIZE, false, searchTerm)
		// Filtering happens after paging, so a page can come back with fewer than 60 entries.
		Either.Success(allResults.filtered {
			it.id != myselfId
		})
	} catch (e: Exception) {
		Either.Error(e)
	}

	companion object {
		private const val API_PAGE_SIZE = 60
	}
}
