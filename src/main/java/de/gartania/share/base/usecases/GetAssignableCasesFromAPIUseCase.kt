/*
 * Loads one page of cases that can be assigned to a call, using the injected case repository.
 * Callers set callId and excludeContentTypeObjectId before invoking. While callId is still -1, it
 * returns an empty page without calling the repository. Any exception from the repository is
 * returned as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetAssignableCasesFromAPIUseCase : IPaginatedAPIDataLoader<CaseEntity>, KoinComponent {

    companion object {
        /**
         * Every request uses this fixed page size. Only the page index comes from the caller.
         */
        private const val API_PAGE_SIZE = 60
    }

    val caseRepository: CaseRepository by inject()

    var callId: Int = -1
    /**
     * -1 is passed to the repository unchanged. How it is handled there is not decided here.
     */
    var excludeContentTypeObjectId : Int = -1

    override suspend fun invoke(page: Int): Either<Page<CaseEntity>> {
        return try {
            if (callId == -1) return Either.Success(Page(listOf(), 0, null))
            val assignableCases = caseRepository.getFilteredCasesAssignableToACall(
                callId = callId,
                query = "",
                excludeContentTypeObjectId = excludeContentTypeObjectId,
                page = page,
                pageSize =  API_PAGE_SIZE
            )
            return Either.Success(assignableCases)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
