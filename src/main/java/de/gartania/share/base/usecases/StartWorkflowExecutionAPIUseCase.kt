/*
 * Starts a workflow run for a workflow and revision through the injected repository. The returned
 * status is wrapped in Either.Success, and any thrown Exception becomes Either.Error instead of
 * reaching the caller.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.WorkflowExecutionStatusEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StartWorkflowExecutionAPIUseCase : KoinComponent {

    val workflowRepository: WorkflowRepository by inject()

    suspend operator fun invoke(workflowId: Int, revisionId: Int): Either<WorkflowExecutionStatusEntity> {
        return try {
            Either.Success(
                workflowRepository.startExecution(
                    workflowId,
                    revisionId
                )
            )
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
