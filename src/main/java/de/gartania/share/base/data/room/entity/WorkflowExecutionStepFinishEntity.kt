/*
 * Records one finished workflow step: its status, its content and widget data, all nullable, with
 * a Moshi-generated JSON adapter.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkflowExecutionStepFinishEntity(
  val id: String?,
  val stepId: Int?,
  val clientFinishedOn: String?,
  val status: String?,
  val contentFile: String?,
  val contentText: String?,
  val widgetData: Array<WidgetDataEntity>?,
) {

  fun isStepFinished(): Boolean {
    // Matches only the exact, case-sensitive "finished"; a null status gives false.
    return status.equals("finished")
  }
}
