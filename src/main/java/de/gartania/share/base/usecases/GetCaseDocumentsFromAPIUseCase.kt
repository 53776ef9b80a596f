/*
 * Fetches one page of a case's documents for a given path from the repository and returns Either,
 * so exceptions become error values. setParam stores caseId and path, and every later invoke
 * reuses them until they change.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseDocumentEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseDocumentsFromAPIUseCase : IPaginatedAPIDataLoader<CaseDocumentEntity>, KoinComponent {

    companion object {
        private const val API_PAGE_SIZE = 60
    }

    val caseRepository: CaseRepository by inject()

    private var caseId: Int = -1
    private var path: String = ""

    override suspend fun invoke(page: Int): Either<Page<CaseDocumentEntity>> =
        try {
            // Only the page number changes between calls. The page size is always 60.
            Either.Success(caseRepository.getCaseDocuments(caseId, path, page, API_PAGE_SIZE))
        } catch (ex: Exception) {
            Either.Error(ex)
        }

    fun setParam(caseId: Int, path: String) {
        this.caseId = caseId
        this.path = path
    }
}
