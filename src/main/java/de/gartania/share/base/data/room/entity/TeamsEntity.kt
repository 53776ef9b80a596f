/*
 * Holds a team's id, url and name plus optional members, groups, permissions and expert flag;
 * Moshi generates its JSON adapter.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamsEntity(
    val id: Int,
    val url: String?,
    val name: String,
    val members: Array<ParticipantEntity>? = null,
    var groups: Array<Role>? = null,
    var permissions: List<CaseEntity.CasePermission>? = null,
    val expert: Boolean? = null,
)
