/*
 * Data holder pairing a required id with optional revisions and due date.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkflowRevisionsEntity(
  val id: Int,
  val workflowRevisions: Array<WorkflowEntity>?,
  val dueDate: String?,
)
