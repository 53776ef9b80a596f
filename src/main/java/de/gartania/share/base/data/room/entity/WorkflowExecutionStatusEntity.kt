/*
 * Holds a workflow execution's status and its executed steps, all nullable, with a Moshi-generated
 * JSON adapter.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkflowExecutionStatusEntity(
  val id: Int?,
  val workflowId: Int?,
  val status: String?,
  val clientStartedOn: String?,
  var executedSteps: Array<WorkflowExecutionStepFinishEntity>?,
) {

  fun isWorkflowExecuted(): Boolean {
    // True only for the exact, case-sensitive value "started"; a null status yields false.
    return status.equals("started")
  }

}
