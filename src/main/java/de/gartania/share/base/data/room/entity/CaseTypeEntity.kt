/*
 * Case type with a required id and an optional name, defaulting null.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaseTypeEntity (
  val id: Int,
  val name: String? = null
)
