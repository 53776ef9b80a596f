/*
 * Holds a warning flag whose id defaults to 1 when not given.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShowCallSafetyWarningEntity(
    val id: Int = 1,
    val showWarning: Boolean,
)
