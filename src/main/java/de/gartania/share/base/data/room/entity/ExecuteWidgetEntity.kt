/*
 * Requires an integer step_id and allows a null client_finished_on string and a null
 * WidgetDataEntity array.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExecuteWidgetEntity(
    val step_id: Int,
    val client_finished_on: String?,
    val widget_data: Array<WidgetDataEntity>?
)
