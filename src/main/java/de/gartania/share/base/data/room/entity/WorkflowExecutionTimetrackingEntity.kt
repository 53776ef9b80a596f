/*
 * Carries four nullable strings, a tracking id, step id and start and stop values, with a
 * Moshi-generated adapter.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkflowExecutionTimetrackingEntity(
  val timeTrackingId: String?,
  val stepId: String?,
  val startedAt: String?,
  val stoppedAt: String?,
)
