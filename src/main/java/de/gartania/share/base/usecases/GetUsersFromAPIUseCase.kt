/*
 * Fetches one page of users from the repository at a fixed size of 60 and returns it as
 * Either.Success, or as Either.Error when any exception is thrown.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUsersFromAPIUseCase: IPaginatedAPIDataLoader<UserEntity>, KoinComponent {
    val userRepository: UserRepository by inject()

    companion object {
        // Sent with every request; only the page number comes from the caller.
        private const val API_PAGE_SIZE = 60
    }

    override suspend operator fun invoke(page: Int): Either<Page<UserEntity>> {
        return try {
            val data = userRepository.getUsers(page, API_PAGE_SIZE, false)
            Either.Success(data)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
