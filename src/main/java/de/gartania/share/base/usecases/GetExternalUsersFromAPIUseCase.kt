/*
 * Fetches one page of external users through the repository, sixty per page with the third
 * argument false, and returns it unchanged inside Either.Success.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetExternalUsersFromAPIUseCase : IPaginatedAPIDataLoader<UserEntity>, KoinComponent {

    companion object {
        private const val API_PAGE_SIZE = 60
    }

    val userRepository: UserRepository by inject()

    override suspend fun invoke(page: Int): Either<Page<UserEntity>> {
        // Any exception from the fetch ends the call early as Either.Error, so a page is only
        // wrapped when the request completed.
        val apiResponse = try {
            userRepository.getExternalUsers(page, API_PAGE_SIZE, false)
        } catch (e: Exception) {
            return Either.Error(e)
        }
        return try {
            Either.Success(apiResponse)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
