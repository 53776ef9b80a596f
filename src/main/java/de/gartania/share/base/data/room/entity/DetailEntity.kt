/*
 * Serializable detail record whose value field may hold any type decoded from JSON.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DetailEntity(
    val id: Int,
    val keyName: String?,
    val keyId: Int?,
    val value: Any?
) : Serializable
