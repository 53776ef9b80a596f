package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Only id, teamId and teamName are non-null, so the generated adapter requires them in the JSON.
 */
@JsonClass(generateAdapter = true)
data class TeamParticipantEntity(
  val id: Int,
  val teamId: Int,
  val teamName: String,
  override val caseId: Int?,
  override var groupsCase: Array<Role>?,
  override var groupsProduct: Array<Role>?,
  override val expert: Boolean?,
  override val profileImgUrl: String?
) : ParticipantAndTeamEntity, Serializable
