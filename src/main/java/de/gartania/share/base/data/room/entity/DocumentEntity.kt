/*
 * Holds one document record with every field nullable, mapped to JSON names through Moshi
 * annotations; fileId has no @Json name, so it uses its own property name, defaults to null and
 * stays mutable.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DocumentEntity(
    @Json(name = "id") val id: Int?,

    @Json(name = "name") val name: String?,

    @Json(name = "createdOn") val createdOn: String?,

    @Json(name = "attachment") val attachment: String?,

    @Json(name = "type") val type: ContentType?,

    @Json(name = "lastModifiedOn") val lastModifiedOn: String?,

    @Json(name = "createdByUserId") val createdByUserId: Int?,

    @Json(name = "readOnly") val readOnly: Boolean?,

    @Json(name = "tagsIds") val tagsIds: Array<Int>?,

    var fileId:Int? = null
) : Serializable
