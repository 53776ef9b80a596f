/*
 * Fetches one workflow revision's execution status through the injected WorkflowRepository and
 * wraps the outcome in Either, so callers branch on Success or Error instead of catching.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.WorkflowExecutionStatusEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetWorkflowExecutionStatusFromAPIUseCase : KoinComponent {

    val workflowRepository : WorkflowRepository by inject()

    suspend operator fun invoke(workflowId: Int, revisionId: Int): Either<WorkflowExecutionStatusEntity> {
        return try {
            val data = workflowRepository.getExecutionStatus(workflowId, revisionId)
            Either.Success(data)
        } catch (e: Exception) {
            // Any Exception from the repository call ends up here instead of reaching the caller.
            Either.Error(e)
        }
    }
}
