/*
 * Loads one page of a case's participants as UserEntity rows through CaseRepository, 60 per
 * request, for the case in caseId. Any exception is caught and returned as Either.Error, so
 * callers check the result instead of catching.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseParticipantsFromAPIUseCase : IPaginatedAPIDataLoader<UserEntity>, KoinComponent {
    companion object {
        private const val API_PAGE_SIZE = 60
    }

    private val caseRepository: CaseRepository by inject()
    /**
     * Defaults to 0, so it must be assigned before invoking.
     */
    var caseId: Int = 0

    override suspend fun invoke(page: Int): Either<Page<UserEntity>> {
        return try {
            Either.Success(
                caseRepository.getCaseParticipantsAsUserEntity(
                    caseId = caseId,
                    page = page,
                    pageSize = API_PAGE_SIZE,
                )
            )
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
