/*
 * Holds a call-service token with its websocket and HTTP URLs, as read by Moshi. The expiry is
 * optional and can be changed.
 */
package de.gartania.share.base.data.model

import com.squareup.moshi.Json

import org.threeten.bp.ZonedDateTime

class CallServiceTokenResponse(
    @Json(name = "token") val token: String,
    @Json(name = "wsUrl") val wsUrl: String,
    @Json(name = "httpUrl") val httpUrl: String,
    @Json(name = "expiry") var expiry: ZonedDateTime? = null
)
