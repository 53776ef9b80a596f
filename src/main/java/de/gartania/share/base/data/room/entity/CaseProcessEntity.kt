/*
 * Models one step of a case as a serializable data class whose JSON keys are set by Moshi
 * annotations. Its status enum keeps the JSON spelling and a lookup string in step and maps each
 * status to a localized label.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.gartania.share.base.R
import de.gartania.share.base.utility.getString
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CaseProcessEntity(
    val id: Int,
    @Json(name = "caseId") var caseId: Int?,
    @Json(name = "title") val title: String,
    @Json(name = "status") var status: ProcessStatus,
    @Json(name = "createdOn") val createdOn: String?,
    var assignee: UserEntity? = null,
    var assigneeId: Int? = null,
    var assigneeType: CaseEntity.AssigneeType? = null,
    @Json(name = "order") var processOrder: Int
) : Serializable {
    enum class ProcessStatus (val value: String){
        @Json(name = "open")
        OPEN("open"),
        @Json(name = "in progress")
        INPROGRESS("in progress"),
        @Json(name = "closed")
        CLOSED("closed");

        companion object {
            fun get(s: String): ProcessStatus? {
                // The match is exact and case-sensitive, so "Open" or "in_progress" returns null.
                return values().firstOrNull { it.value == s }
            }

            fun getName(status: ProcessStatus): String{
                // This when covers every constant, so adding a status requires a new branch here.
                return when(status){
                    OPEN -> getString(R.string.open_adjective)
                    INPROGRESS -> getString(R.string.in_progress)
                    CLOSED -> getString(R.string.closed)
                }
            }
        }

        fun getName() = getName(this)
    }

}
