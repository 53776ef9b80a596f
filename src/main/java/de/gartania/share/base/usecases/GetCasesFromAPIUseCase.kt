/*
 * Fetches one page of cases from the case repository with a fixed page size. The outcome is
 * wrapped in Either, so thrown exceptions reach the caller as values instead of propagating.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCasesFromAPIUseCase : IPaginatedAPIDataLoader<CaseEntity>,
    KoinComponent {

    val caseRepository: CaseRepository by inject()

    override suspend operator fun invoke(page: Int): Either<Page<CaseEntity>> {
        return try {
            // The caller's page number is forwarded unchanged, and each request asks for 60 items.
            val result = caseRepository.getCases(page = page, pageSize = API_PAGE_SIZE)
            Either.Success(result)
        }catch (e:Exception){
            Either.Error(e)
        }
    }

    companion object {
        /**
         * The default number of cases to fetch per page.
         */
        private const val API_PAGE_SIZE = 60
    }
}
