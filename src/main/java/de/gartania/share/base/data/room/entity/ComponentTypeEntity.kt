/*
 * Holds one component type: a required id, optional url and name, and its array of keys.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComponentTypeEntity(

    val id: Int,

    val url: String? = null,

    val name: String? = null,

    val keys: Array<ComponentKeyEntity>? = null
)
