/*
 * Result of a guest sign-in, pairing a Login token record with the signed-in user's SelfEntity.
 */
package de.gartania.share.base.data.model

import com.squareup.moshi.Json

import de.gartania.share.base.data.room.entity.SelfEntity

data class GuestAuthResponse(
    @Json(name = "token") val token: Login,
    @Json(name = "user") val user: SelfEntity
)
