/*
 * Describes one call participant; every property is nullable with a default, and the annotation
 * asks Moshi to generate its JSON adapter.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CallParticipantEntity(
    var id: Int? = 0,
    var role: Role? = null,
    var userId: Int? = null,
    var entered: Boolean? = null,
    var color: String? = null,
    var user: UserEntity? = null,
): Serializable
