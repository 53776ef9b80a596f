/*
 * Loads one page of cases assignable to the call identified by callId, passing the search term and
 * an excluded object id to the repository at sixty per page. Results and failures are returned
 * inside Either rather than thrown.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredAssignableCasesFromAPIUseCase : IPaginatedSearchableAPIDataLoader<CaseEntity>, KoinComponent {

    companion object {
        private const val API_PAGE_SIZE = 60
    }

    var callId = -1

    val caseRepository: CaseRepository by inject()

    override suspend fun invoke(page: Int, searchTerm: String?, excludeObjectId: Int?): Either<Page<CaseEntity>> {
        val apiResponse = try {
            // While callId is still -1 no request is sent, and an empty Page is returned as
            // success instead.
            if (callId == -1) {
                return Either.Success(Page(emptyList(), 0, null))
            }
            // A null excludeObjectId is sent to the repository as 0.
            caseRepository.getFilteredCasesAssignableToACall(callId, searchTerm, excludeObjectId ?: 0, page, API_PAGE_SIZE)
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
