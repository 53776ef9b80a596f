/*
 * Pairs a call with its invitation link, which the JSON field invitationLink fills into token.
 */
package de.gartania.share.base.data.model

import com.squareup.moshi.Json

import de.gartania.share.base.data.room.entity.CallEntity

class InvitationCallInfo(
    @Json(name = "call") val call: CallEntity,
    @Json(name = "invitationLink") val token: String
)
