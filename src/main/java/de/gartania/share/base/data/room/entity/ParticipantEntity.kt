package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Participant entity holding its user, the product it belongs to, its groups and its role.
 */
@JsonClass(generateAdapter = true) // needed for using moshi
data class ParticipantEntity(
    val id: Int? = null,
    val userId: Int? = null,
    val user: UserEntity,
    val productId: Int? = null,
    var groups: Array<Role>? = null,
    var groupsProduct: Array<Role>? = null,
    var expert: Boolean? = null,
    var role: Role? = null
) : ParticipantAndTeamEntity, Serializable
