/*
 * Fetches one page of case types from CaseTypeRepository, with no case filter, and wraps either
 * the loaded page or the caught exception in Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseTypeRepository
import de.gartania.share.base.data.room.entity.CaseTypeEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseTypesFromAPIUseCase : IPaginatedAPIDataLoader<CaseTypeEntity>, KoinComponent {
    private val caseTypeRepository: CaseTypeRepository by inject()

    override suspend operator fun invoke(page: Int): Either<Page<CaseTypeEntity>> =
        try {
            val data = caseTypeRepository.getCaseTypes(page, API_PAGE_SIZE)
            Either.Success(data)
        } catch (e: Exception) {
            Either.Error(e)
        }

    companion object {
        /**
         * Sent with every request as the page size, so page 2 asks for entries 61 to 120; only the
         * page number comes from the caller.
         */
        private const val API_PAGE_SIZE = 60
    }
}
