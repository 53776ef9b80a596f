/*
 * Loads one page of processes for a single case from CaseRepository, 60 per page, and wraps the
 * page or any caught exception in Either, so callers never see a thrown error. The case id is kept
 * as mutable state, so setCaseId should run before invoke.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseProcessEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseProcessesFromAPIUseCase : IPaginatedAPIDataLoader<CaseProcessEntity>, KoinComponent {
    private val caseRepository: CaseRepository by inject()
    /**
     * Stays -1 until setCaseId is called, and invoke then sends -1 as the case id.
     */
    private var caseId: Int = -1

    fun setCaseId(caseId: Int) {
        this.caseId = caseId
    }

    override suspend operator fun invoke(page: Int): Either<Page<CaseProcessEntity>> =
        try {
            // The id is copied onto each result because the loaded processes may not carry it
            // themselves.
            val data = caseRepository.getCaseProcesses(caseId, page, API_PAGE_SIZE)
            // Tag each loaded process with the case it was requested for
            data.results?.forEach { it.caseId = caseId }
            Either.Success(data)
        } catch (e: Exception) {
            Either.Error(e)
        }

    companion object {
        private const val API_PAGE_SIZE = 60
    }
}
