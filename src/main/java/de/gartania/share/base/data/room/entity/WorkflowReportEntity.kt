/*
 * Serializable report record. Its formatted getter recomputes on every access by passing
 * lastModifiedOn, an input pattern and a display pattern to getFormattedDate.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass
import de.gartania.share.base.utility.getFormattedDate
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WorkflowReportEntity(
    val id: Int,
    val user: String?,
    val lastModifiedOn: String?,
    val workflowRevision: Int?,
    val report: String?,
    val totalTime: String?,
): Serializable {
    val formattedLastModifiedOnString: String
        get() = getFormattedDate(lastModifiedOn, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd.MM.yy, HH:mm")
}
