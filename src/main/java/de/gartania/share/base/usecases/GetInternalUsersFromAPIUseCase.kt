/*
 * Fetches one page of internal users from the UserRepository at a fixed page size. It implements
 * IPaginatedAPIDataLoader so a pager can request pages by number. Thrown exceptions are returned
 * as Either.Error rather than thrown.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetInternalUsersFromAPIUseCase : IPaginatedAPIDataLoader<UserEntity>, KoinComponent {
    val userRepository: UserRepository by inject()

    override suspend operator fun invoke(page: Int): Either<Page<UserEntity>> {
        return try {
            Either.Success(
                userRepository.getInternalUsers(
                    page = page,
                    API_PAGE_SIZE,
                    false
                )
            )
        } catch (throwable: Exception) {
            Either.Error(throwable)
        }
    }

    companion object {
        /**
         * This size is sent with every request and matches the filtering loader's value, so both
         * loaders page alike.
         */
        private const val API_PAGE_SIZE = 60
    }
}
