/*
 * Finishes one step of a workflow execution through the injected WorkflowRepository. It forwards
 * an optional file paired with its media type, optional text and optional widget data. The outcome
 * becomes Either Success, or Either Error when any Exception is thrown.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.WidgetDataEntity
import de.gartania.share.base.data.room.entity.WorkflowExecutionStepFinishEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import okhttp3.MediaType
import java.io.File

class FinishWorkflowExecutionStepAPIUseCase : KoinComponent {

    private val workflowRepository: WorkflowRepository by inject()

    suspend operator fun invoke(
        workflowId: Int,
        revisionId: Int,
        stepId: Int,
        contentFile: Pair<File, MediaType>? = null,
        contentText: String?,
        widgetData: Array<WidgetDataEntity>?
    ): Either<WorkflowExecutionStepFinishEntity> {
        return try {
            val result = workflowRepository.finishExecutionStep(
                workflowId,
                revisionId,
                stepId,
                contentFile,
                contentText,
                widgetData
            )
            Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
