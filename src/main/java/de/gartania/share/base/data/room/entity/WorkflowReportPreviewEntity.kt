/*
 * Holds three optional string fields, mapped to the JSON keys of the same names.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkflowReportPreviewEntity(
  @Json(name = "taskId")
  val taskId: String?,
  @Json(name = "status")
  val status: String?,
  @Json(name = "fileUrl")
  val fileUrl: String?,
)
