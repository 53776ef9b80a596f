/*
 * Holds one case history record, linked to its case by caseId and to its creating user.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaseHistoryEntity(
    val id: Int,
    val type: String,
    var date: String?,
    var caseId: Int,
    var createdByUser: UserEntity,
    var content: String
)
