package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.WorkflowExecutionStepFinishEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SkipWorkflowExecutionStepAPIUseCase : KoinComponent {

    val workflowRepository: WorkflowRepository by inject()

    suspend operator fun invoke(workflowId: Int, revisionId: Int, stepId: Int): Either<WorkflowExecutionStepFinishEntity> {
        return try {
            Either.Success(workflowRepository.skipExecutionStep(workflowId, revisionId, stepId))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
