/*
 * Wraps the repository call that finishes a workflow execution so callers get an Either instead of
 * an exception: the WorkflowRepository result becomes Success, and any thrown Exception becomes
 * Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.WorkflowExecutionStatusEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FinishWorkflowExecutionAPIUseCase : KoinComponent {
    
    private val workflowRepository: WorkflowRepository by inject()
    
    /**
     * Both ids are passed to the repository unchanged, with no checks here.
     */
    suspend operator fun invoke(workflowId: Int, revisionId: Int): Either<WorkflowExecutionStatusEntity> {
        return try {
            val result = workflowRepository.finishExecution(workflowId, revisionId)
            Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
