/*
 * Each role carries one string as both its JSON name and its value; get maps that string back to
 * the constant.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json

enum class Role(val value: String) {
    @Json(name = "manager")
    MANAGER("manager"),

    @Json(name = "expert")
    EXPERT("expert"),

    @Json(name = "user")
    USER("user"),

    @Json(name = "owner")
    OWNER("owner"),

    @Json(name = "viewer")
    VIEWER("viewer"),

    @Json(name = "unknown")
    UNKNOWN("unknown");

    companion object {
        /**
         * Matching is exact, and an unmatched string gives null.
         */
        fun get(s: String) = values().find { it.value == s }
    }
}
