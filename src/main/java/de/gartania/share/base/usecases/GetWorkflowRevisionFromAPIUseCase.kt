/*
 * Fetches the revision data for a workflow id from the repository and wraps it in Either. Any
 * thrown Exception becomes Either.Error, so the suspend caller gets a value rather than an
 * exception.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.WorkflowRevisionsEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetWorkflowRevisionFromAPIUseCase : KoinComponent {

    private val workflowRepository by inject<WorkflowRepository>()

    suspend operator fun invoke(workflowId: Int): Either<WorkflowRevisionsEntity> {
        return try {
            val result = workflowRepository.getWorkflowRevision(workflowId)
            Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    companion object {
        private const val API_PAGE_SIZE = 60
    }
}
