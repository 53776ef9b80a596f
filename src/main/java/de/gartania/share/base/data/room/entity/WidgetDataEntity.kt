/*
 * Holds a widget's name and text; text defaults to null when it is absent.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetDataEntity(val name: String?, val text: String? = null)
