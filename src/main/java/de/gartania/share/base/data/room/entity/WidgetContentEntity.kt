/*
 * Describes one widget content option, a nullable option type and name, read from JSON through
 * Moshi's generated adapter.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetContentEntity(
    val optionType: OptionType?,
    val name: String?
) {
    enum class OptionType(val value: String) {
        @Json(name = "final_text") FINALTEXT("final_text"),
        @Json(name = "text") TEXT("text");

        /**
         * Returns null when no constant has the given value.
         */
        companion object { fun get(s: String) = values().firstOrNull { it.value == s } }
    }
}
