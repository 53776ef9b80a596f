/*
 * Loads one page of reports for a revision from the repository as a paginated API loader. It
 * returns the page in Either.Success or the thrown Exception in Either.Error, and callers set
 * revisionId before invoking.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.WorkflowReportEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetWorkflowReportsFromAPIUseCase : IPaginatedAPIDataLoader<WorkflowReportEntity>,
    KoinComponent {

    private val workflowRepository by inject<WorkflowRepository>()

    /**
     * Stays -1 unless assigned, and invoke passes it to the repository unchanged.
     */
    var revisionId: Int = -1

    override suspend operator fun invoke(page: Int): Either<Page<WorkflowReportEntity>> {
        return try {
            val result = workflowRepository.getWorkflowReports(revisionId, page, API_PAGE_SIZE)
            Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    companion object {
        /**
         * Fixed size sent with every page request.
         */
        private const val API_PAGE_SIZE = 60
    }
}
