/*
 * Moshi adapter mapping ThreeTenBP ZonedDateTime to and from its ISO-8601 text. Parsing throws on
 * malformed strings.
 */
package de.gartania.share.base.utility

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeAdapter {
    @FromJson
    fun fromJson(value: String): ZonedDateTime = ZonedDateTime.parse(value)

    @ToJson
    fun toJson(value: ZonedDateTime): String = value.toString()
}
