/*
 * Saves each step in model.workflowSteps through the step DAO; a null list updates nothing.
 */
package de.gartania.share.base.viewmodel

class WorkflowStepsUpdater(
    private val model: WorkflowViewModel
) {

    suspend fun update() {
        model.workflowSteps.value?.forEach { entity ->
            model.shareDataBase.stepDao().update(entity)
        }
    }

}
