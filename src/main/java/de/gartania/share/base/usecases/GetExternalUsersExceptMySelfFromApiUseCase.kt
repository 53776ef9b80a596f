/*
 * Fetches one page of external users through the repository, always asking for sixty per page with
 * the third argument false, then removes any user whose id equals myselfId. Failures from either
 * the fetch or the filtering come back as Either.Error rather than being thrown, so callers only
 * inspect the result.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetExternalUsersExceptMySelfFromApiUseCase : IPaginatedAPIDataLoader<UserEntity>, KoinComponent {

    companion object {
        private const val API_PAGE_SIZE = 60
    }

    val userRepository: UserRepository by inject()

    var myselfId = -1

    override suspend fun invoke(page: Int): Either<Page<UserEntity>> {
        val apiResponse = try {
            userRepository.getExternalUsers(page, API_PAGE_SIZE, false)
        } catch (e: Exception) {
            return Either.Error(e)
        }
        return try {
            Either.Success(apiResponse.filtered { it.id != myselfId })
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
