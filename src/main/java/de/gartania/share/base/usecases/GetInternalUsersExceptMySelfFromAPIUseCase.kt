/*
 * Loads one page of internal users from the UserRepository and removes the current user, matched
 * by myselfId. The result comes back as Either. Callers should set myselfId before invoking.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetInternalUsersExceptMySelfFromAPIUseCase : IPaginatedAPIDataLoader<UserEntity>, KoinComponent {
    val userRepository: UserRepository by inject()
    /**
     * While left at -1, the filter removes only a user whose id is -1.
     */
    var myselfId = -1

    override suspend operator fun invoke(page: Int): Either<Page<UserEntity>> {
        return try {
            // Filtering runs after the repository returns the page, so a request still asks for 60
            // users even when one is then dropped.
            Either.Success(
                userRepository.getInternalUsers(
                    page = page,
                    API_PAGE_SIZE,
                    false
                ).filtered { it.id != myselfId })
        } catch (throwable: Exception) {
            Either.Error(throwable)
        }
    }

    companion object {
        private const val API_PAGE_SIZE = 60
    }
}
