/*
 * Discards the execution of one workflow revision through the injected WorkflowRepository and
 * returns an Either instead of throwing.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.WorkflowRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DiscardWorkflowExecutionAPIUseCase : KoinComponent {

    val workflowRepository: WorkflowRepository by inject()

    suspend operator fun invoke(workflowId: Int, revisionId: Int): Either<Unit> {
        return try {
            workflowRepository.discardExecution(workflowId, revisionId)
            Either.Success(Unit)
        } catch (e: Exception) {
            // Any Exception from the repository is returned here rather than passed up to the
            // caller.
            Either.Error(e)
        }
    }
}
