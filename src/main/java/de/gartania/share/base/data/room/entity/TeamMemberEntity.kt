/*
 * Team member record whose fields may all be null, mapped by Moshi.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamMemberEntity(
  val id: Int?,
  val userId: Int?,
  val user: UserEntity?
)
