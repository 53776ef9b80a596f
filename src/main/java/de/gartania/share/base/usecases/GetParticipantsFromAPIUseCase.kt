/*
 * Fetches one page of participants from the injected UserRepository with an empty filter string
 * and a fixed page size of 60. The repository's Page is returned unchanged in Either.Success, and
 * any exception is returned as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetParticipantsFromAPIUseCase : IPaginatedAPIDataLoader<UserEntity>, KoinComponent {

    companion object {
        private const val API_PAGE_SIZE = 60
    }

    val participantRepository: UserRepository by inject()
    /**
     * This value is read on each invoke and passed to the repository as the exclusion id, so set
     * it before loading a page.
     */
    var excludeContentTypeObjectId: Int = 0

    override suspend fun invoke(page: Int): Either<Page<UserEntity>> {
        return try {
            Either.Success(
                participantRepository.getFilteredParticipant(
                    "",
                    excludeContentTypeObjectId,
                    page,
                    API_PAGE_SIZE
                )
            )
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }
}
