/*
 * Fetches one page of internal users matching an optional search term and removes the current user
 * from it, wrapping the page in Either.Success or any thrown exception in Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredInternalUsersExceptMySelfFromApiUseCase : IPaginatedSearchableAPIDataLoader<UserEntity>, KoinComponent {

    val API_PAGE_SIZE = 60

    val userRepository: UserRepository by inject()
    /**
     * Id of the current user, compared against each user's id; assign it before invoking, since
     * the default -1 only drops a user whose id is -1.
     */
    var myselfId: Int = -1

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
            ).filtered { user: UserEntity -> user.id != myselfId }
            Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
