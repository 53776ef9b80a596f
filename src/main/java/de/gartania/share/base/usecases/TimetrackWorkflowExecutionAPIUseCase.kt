/*
 * Sends a time-tracking record for one workflow step to the repository and wraps the resulting
 * entity in Either, converting any thrown Exception into Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.WorkflowExecutionTimetrackingEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimetrackWorkflowExecutionAPIUseCase : KoinComponent {

    val workflowRepository: WorkflowRepository by inject()

    /**
     * startedAt and stoppedAt may be null and go to the repository unchanged; nothing here parses
     * or checks their format.
     */
    suspend operator fun invoke(
        workflowId: Int,
        revisionId: Int,
        stepId: Int,
        startedAt: String?,
        stoppedAt: String?
    ): Either<WorkflowExecutionTimetrackingEntity> {
        return try {
            Either.Success(
                workflowRepository.timetrackWorkflowExecution(
                    workflowId,
                    revisionId,
                    stepId,
                    startedAt,
                    stoppedAt
                )
            )
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
