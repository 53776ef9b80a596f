/*
 * Provider settings read and written by a Moshi-generated adapter; every property has a default,
 * so any JSON key may be omitted.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderEntity(
    val id: Int = 0,
    val client_id: String = "",
    val discoveryUrl: String = "",
    val name: String = "",
    val redirect_uri: String = "",
    val scopes: String = ""
)
