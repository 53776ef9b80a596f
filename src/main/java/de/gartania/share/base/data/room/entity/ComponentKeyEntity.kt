/*
 * Holds one component key: a required integer id and four optional fields that default to null.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComponentKeyEntity(

    val id: Int,

    val name: String? = null,

    val keyType: String? = null,

    val order: Int? = null,

    val componentType: Int? = null
)
