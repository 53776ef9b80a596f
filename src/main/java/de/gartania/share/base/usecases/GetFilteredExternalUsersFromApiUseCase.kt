/*
 * Fetches one page of external users from the server through UserRepository, sending a fixed page
 * size of 60 and the optional search term.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredExternalUsersFromApiUseCase: IPaginatedSearchableAPIDataLoader<UserEntity>, KoinComponent {

	val userRepository: UserRepository by inject()

	/**
	 * Exceptions become Either.Error, and excludeObjectId is not used, so no entry is removed
	 * here.
	 */
	override suspend operator fun invoke(page: Int, searchTerm: String?, excludeObjectId: Int?): Either<Page<UserEntity>> = try {
		Either.Success(userRepository.getFilteredExternalUsers(page, API_PAGE_SIZE, false, searchTerm))
	} catch (e: Exception) {
		Either.Error(e)
	}

	companion object {
		private const val API_PAGE_SIZE = 60
	}
}
