/*
 * Holds one process id and its order, read from and written to JSON.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaseProcessOrderEntity (
  @Json(name = "processId") val processId: Int,
  @Json(name = "order") val order: Int
)
