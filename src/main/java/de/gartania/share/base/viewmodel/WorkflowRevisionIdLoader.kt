/*
 * Fetches a workflow's revisions through the view model's API use case and passes the first
 * revision id to the success callback, or posts an error event if the call fails.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.WorkflowEntity
import de.gartania.share.base.data.room.entity.WorkflowRevisionsEntity

class WorkflowRevisionIdLoader(
    private val workflowEntity: WorkflowEntity?,
    private val model: WorkflowViewModel,
    private val success: (workflowRevisionId: Int) -> Unit
) {

    suspend fun load() {
        // Uses model.currentWorkflowRevisionId as the id when no workflow entity was given.
        val workflowId = workflowEntity?.id ?: model.currentWorkflowRevisionId
        when (val workflowRevisionResult = model.getWorkflowRevisionFromAPIUseCase(workflowId)) {
            is Either.Success -> {
                // Takes the first listed revision, so revisions [12, 9] give 12; an empty or null
                // list falls back to currentWorkflowRevisionId.
                val latestId =
                    (workflowRevisionResult.data as WorkflowRevisionsEntity).workflowRevisions?.firstOrNull()?.id
                        ?: model.currentWorkflowRevisionId
                success.invoke(latestId)
            }
            is Either.Error -> {
                // On error, success is not called; the exception is wrapped in an Event and posted
                // via postValue.
                model._errorEvent.postValue(Event(workflowRevisionResult.exception))
            }
        }
    }

}
