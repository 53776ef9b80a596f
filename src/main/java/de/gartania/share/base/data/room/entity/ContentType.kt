/*
 * Enumerates content kinds, each carrying a string value identical to its JSON name; FILE maps to
 * "document" and DIRECTORY to "folder".
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json

enum class ContentType(val value : String) {

    @Json(name = "image")
    IMAGE("image"),
    @Json(name = "video")
    VIDEO("video"),
    @Json(name = "pdf")
    PDF("pdf"),
    @Json(name = "raw")
    RAW("raw"),
    @Json(name = "text")
    TEXT("text"),
    @Json(name = "document")
    FILE("document"),
    @Json(name = "folder")
    DIRECTORY("folder"),
    @Json(name = "qr_code")
    QR_CODE("qr_code"),
    @Json(name = "audio")
    AUDIO("audio"),
    @Json(name = "unknown")
    UNKNOWN("unknown");

    companion object {
        /**
         * Matches on value rather than the enum name, so get("document") returns FILE; any string
         * with no exact, case-sensitive match returns UNKNOWN.
         */
        fun get(s: String) = values().firstOrNull {
            it.value == s
        } ?: UNKNOWN
    }
}
