/*
 * Holds one subcomponent key, with only id required and every other property defaulting to null.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubcomponentKeyEntity(
    val id: Int,
    val name: String? = null,
    val keyType: String? = null,
    val order: Int? = null,
    val subcomponentType: Int? = null,
)
