/*
 * Holds one case document read from JSON: the keys "case" and "parent" map to optional ids, while
 * id, content, contentType and isEditable must be present.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaseDocumentEntity(
    @Json(name = "id")
    val id: Int,

    @Json(name = "content")
    val content: DocumentEntity,

    @Json(name = "contentType")
    val contentType: ContentType,

    @Json(name = "case")
    val caseId: Int?,

    @Json(name = "parent")
    val parent: Int?,

    @Json(name = "isEditable")
    val isEditable: Boolean,
)
