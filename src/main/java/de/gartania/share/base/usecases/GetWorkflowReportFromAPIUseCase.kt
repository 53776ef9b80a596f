/*
 * Fetches one workflow report through the repository and wraps the outcome in an Either, so
 * callers branch on Success or Error instead of catching exceptions.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.WorkflowReportEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetWorkflowReportFromAPIUseCase : KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so the first invoke triggers the lookup.
     */
    private val workflowRepository by inject<WorkflowRepository>()

    suspend operator fun invoke(workflowId: Int, reportId: Int): Either<WorkflowReportEntity> {
        return try {
            val result = workflowRepository.getWorkflowReport(workflowId, reportId)
            Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
