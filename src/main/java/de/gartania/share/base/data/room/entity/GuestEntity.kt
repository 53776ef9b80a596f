/*
 * Serializable guest record in which every property is nullable; firstName, email and company
 * default to null when omitted.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GuestEntity(
    val id: Int?,
    val username: String?,
    val firstName: String? = null,
    val lastName: String?,
    val email: String? = null,
    val company: String? = null
) : Serializable
