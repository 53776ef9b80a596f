/*
 * Loads one page of a case's history from the server through CaseRepository, 60 entries per
 * request. The caller must assign caseId before invoking. Any exception from the repository is
 * caught and returned as Either.Error rather than thrown.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseHistoryEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseHistoryFromAPIUseCase : IPaginatedAPIDataLoader<CaseHistoryEntity>, KoinComponent {
    companion object {
        private const val API_PAGE_SIZE = 60
    }

    private val caseRepository: CaseRepository by inject()
    /**
     * Stays -1 until the caller assigns it, and is read anew on each invoke.
     */
    var caseId: Int = -1

    override suspend fun invoke(page: Int): Either<Page<CaseHistoryEntity>> {
        return try {
            Either.Success(
                caseRepository.getCaseHistories(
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
