/*
 * Models a widget as its type plus a nullable array of content options. JSON uses the underscore
 * names from @Json, while get matches the hyphenated value strings.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetEntity(
    val widgetType: WidgetType?,
    val content: Array<WidgetContentEntity>?
) {
    enum class WidgetType(val value: String) {
        @Json(name = "exclusive_choice") EXCLUSIVECHOICE("exclusive-choice"),
        @Json(name = "multiple_choice") MULTIBLECHOICE("multiple-choice");

        companion object { fun get(s: String) = values().firstOrNull { it.value == s } }
    }
}
