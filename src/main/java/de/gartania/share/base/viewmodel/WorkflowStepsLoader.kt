/*
 * Reads a workflow by id from the local database and posts its ordered steps to the view model, or
 * posts a readable error text when no workflow is stored.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.data.room.entity.WorkflowEntity

class WorkflowStepsLoader(
    private val model: WorkflowViewModel,
    private val workflowId: Int,
    private val result: Either<WorkflowEntity>
) {

    suspend fun load() {
        model.shareDatabase.workflowDao().getWorkflowById(workflowId)?.let { workflow ->
            model.workflowSteps.postValue(workflow.orderedSteps!!.toMutableList() as ArrayList<StepEntity>)
        } ?: run {
            // The passed result is read only in this not-found branch, where it is treated as
            // Either.Error and its exception is turned into the message.
            model.errorText.postValue((result as Either.Error).exception.userReadableMessage(ShareApp.context))
        }
    }

}
