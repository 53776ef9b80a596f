/*
 * Team participant data that Moshi maps to JSON and Java serialization can write; both role arrays
 * can be reassigned after construction.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TeamParticipantEntity(
  val id: Int,
  val teamId: Int,
  val teamName: String,
  val caseId: Int?,
  var groupsCase: Array<Role>?,
  var groupsProduct: Array<Role>?,
  val expert: Boolean?,
  val profileImgUrl: String?
) : ParticipantAndTeamEntity, Serializable
