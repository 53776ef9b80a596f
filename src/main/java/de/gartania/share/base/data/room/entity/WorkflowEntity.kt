/*
 * Holds one workflow record as decoded from JSON and turns some raw fields into display text.
 * Timestamp strings are reparsed and reformatted as day.month.year. The step count, version id and
 * last-modified date are filled into localized string resources fetched through getString. Status
 * ties each enum constant to the lowercase text used in JSON.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.gartania.share.base.R
import de.gartania.share.base.utility.getString
import java.text.SimpleDateFormat

@JsonClass(generateAdapter = true)
data class WorkflowEntity(
    var id: Int,
    var workflowId: Int,
    val name: String?,
    val description: String?,
    val createdOn: String?,
    val createdBy: UserEntity?,
    val lastModifiedOn: String?,
    val lastModifiedBy: UserEntity?,
    var orderedSteps: Array<StepEntity>?,
    var status: Status,
    val board: Int?,
    val image: String?,
    val versionId: String?,
    val ongoing: Int?,
    val numberOfSteps: Int?,
    val thumbnail: String,
    var dueDate: String?
) {
    /**
     * When orderedSteps is null, the size is null and toString gives the text "null".
     */
    fun getOrderedStepSize(): String {
        val size = orderedSteps?.size
        return size.toString()
    }

    /**
     * Example: "2021-03-05T14:30:00.000000Z" parses and is printed as "05.03.2021", while a null
     * createdOn returns an empty string.
     */
    fun get_createdOn(): String {
        val receivedFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
        val preferredFormat = SimpleDateFormat("dd.MM.yyyy")
        val date = createdOn ?: return ""
        return preferredFormat.format(receivedFormat.parse(date)!!)
    }

    fun get_formattedNumberOfStepsString(): String = String.format(getString(R.string.number_of_steps), numberOfSteps)

    /**
     * The resource's format arguments are filled with versionId first and the reformatted
     * last-modified date second.
     */
    fun get_formattedVersionIdString(): String =
        String.format(getString(R.string.workflow_version_released_on), versionId, get_lastModifiedOn())

    fun get_lastModifiedOn(): String {
        lastModifiedOn?.let {
            val receivedFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
            val preferredFormat = SimpleDateFormat("dd.MM.yyyy")
            return preferredFormat.format(receivedFormat.parse(it)!!)
        }
        return ""
    }

    fun get_version(): String {
        return "(${getString(R.string.version)} $versionId)"
    }

    enum class Status(var value: String) {
        @Json(name = "planned")
        PLANNED("planned"),

        @Json(name = "in review")
        IN_REVIEW("in review"),

        @Json(name = "released")
        RELEASED("released"),

        @Json(name = "closed")
        CLOSED("closed");

        companion object {
            /**
             * Looks up by the JSON text rather than the constant name and returns null when no
             * constant matches.
             */
            fun get(s: String) = values().firstOrNull { it.value == s }
        }
    }
}
