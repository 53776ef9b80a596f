package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json

/**
 * The identity provider's OpenID discovery document (.well-known/openid-configuration).
 */
data class SsoConfigurationEnitiy(
    @Json(name = "issuer") val issuer: String? = null,
    @Json(name = "authorization_endpoint") val authorizationEndpoint: String? = null,
    @Json(name = "token_endpoint") val tokenEndpoint: String? = null,
    @Json(name = "userinfo_endpoint") val userinfoEndpoint: String? = null,
    @Json(name = "end_session_endpoint") val endSessionEndpoint: String? = null,
    @Json(name = "revocation_endpoint") val revocationEndpoint: String? = null,
    @Json(name = "jwks_uri") val jwksUri: String? = null
)
