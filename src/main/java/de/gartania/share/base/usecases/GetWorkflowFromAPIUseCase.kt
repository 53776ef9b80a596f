/*
 * Loads one workflow revision from WorkflowRepository as Either in two ways: the IAPIDataLoader
 * path stores ids with setParam and later calls the no-argument invoke, while the two-argument
 * invoke takes ids directly; both turn any Exception into Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.WorkflowEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetWorkflowFromAPIUseCase : IAPIDataLoader<WorkflowEntity>, KoinComponent {

    val workflowRepository : WorkflowRepository by inject()

    /**
     * Both ids stay -1 until setParam runs, so a no-argument invoke before it asks for workflow
     * -1, revision -1.
     */
    private var workflowId : Int = -1
    private var revisionId : Int = -1

    // implement IAPIDataLoader
    override suspend operator fun invoke(): Either<WorkflowEntity> {
        return try {
            val data = workflowRepository.getWorkflow(workflowId, revisionId)
            Either.Success(data)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    /**
     * The stored ids persist, so every later no-argument invoke reuses them until setParam is
     * called again.
     */
    fun setParam(workflowId: Int, revisionId: Int) {
        this.workflowId = workflowId
        this.revisionId = revisionId
    }

    // variant taking the parameters directly instead of setParam followed by invoke()
    suspend operator fun invoke(workflowId: Int, revisionId: Int): Either<WorkflowEntity> {
        return try {
            val data = workflowRepository.getWorkflow(workflowId, revisionId)
            Either.Success(data)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
