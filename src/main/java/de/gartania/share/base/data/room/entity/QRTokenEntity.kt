/*
 * Carries a user id, a QR token and its expiry time as text, with a Moshi-generated adapter.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QRTokenEntity(
  val userId: Int,
  val token: String,
  val expireTime: String
)
