package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.WorkflowReportPreviewEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RequestWorkflowPreviewReportAPIUseCase : KoinComponent {

    val workflowRepository: WorkflowRepository by inject()

    suspend operator fun invoke(workflowId: Int, revisionId: Int): Either<WorkflowReportPreviewEntity> {
        return try {
            Either.Success(workflowRepository.requestPreviewReport(workflowId, revisionId))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
