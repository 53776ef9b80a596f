/*
 * Describes a subcomponent type with only id required and an optional array of its keys.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubcomponentTypeEntity(
    val id: Int,
    val url: String? = null,
    val name: String? = null,
    val keys: Array<SubcomponentKeyEntity>? = null,
)
