/*
 * Maps a workflow execution status to whether the given step appears in it as finished.
 */
package de.gartania.share.base.viewmodel

import androidx.arch.core.util.Function
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.data.room.entity.WorkflowExecutionStatusEntity

class StepFinishedMapper(
    private val step: StepEntity?
) : Function<WorkflowExecutionStatusEntity?, Boolean> {

    override fun apply(workflowExecutionStatusEntity: WorkflowExecutionStatusEntity?): Boolean {
        // True only if some executed step has stepId equal to step?.id and isStepFinished() is
        // true; a null status or null executedSteps gives false, e.g. finished stepId 7 with
        // step.id 7 gives true.
        return workflowExecutionStatusEntity?.executedSteps?.firstOrNull { executedStepEntity ->
            executedStepEntity.stepId == step?.id && executedStepEntity.isStepFinished()
        } != null
    }
}
