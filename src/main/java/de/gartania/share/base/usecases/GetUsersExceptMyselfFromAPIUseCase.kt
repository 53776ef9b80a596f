/*
 * Loads one page of users from the repository at a fixed size of 60 and drops the entry whose id
 * equals mySelfId before wrapping the page in Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUsersExceptMyselfFromAPIUseCase: IPaginatedAPIDataLoader<UserEntity>, KoinComponent {
    val userRepository: UserRepository by inject()
    /**
     * Set this before invoking; while it stays -1, only a user whose id is -1 would be removed.
     */
    var mySelfId: Int = -1

    companion object {
        private const val API_PAGE_SIZE = 60
    }

    override suspend operator fun invoke(page: Int): Either<Page<UserEntity>> {
        return try {
            val data = userRepository.getUsers(page, API_PAGE_SIZE, false).filtered { user -> user.id != mySelfId }
            Either.Success(data)
        } catch (e: Exception) {
            // An exception thrown while fetching or filtering is returned as Either.Error instead
            // of propagating to the caller.
            Either.Error(e)
        }
    }
}
