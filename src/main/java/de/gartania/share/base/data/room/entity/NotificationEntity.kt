/*
 * Holds one notification record that Moshi converts to and from JSON.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

/**
 * The generated adapter requires a non-null id, and every other field accepts null.
 */
@JsonClass(generateAdapter = true)
data class NotificationEntity(
    var id: Int,

    val isViewed: Boolean?,

    val createdOn: String?,

    val createdByUserId: String?,

    val type: String?,

    val message: String?,

    val objectId: String?,

    val relatedObjectId: String?
)
