/*
 * Holds one case as a Moshi-serializable, java.io.Serializable data object, with nested enums for
 * the wire strings of status, assignee type and permissions, and computed display strings. In each
 * enum the @Json name equals the constructor value, so Moshi parsing and the companion get()
 * lookups accept the same text. The derived properties read the current field values on every
 * access, so changes to the var fields show up in the next read.
 */
package de.gartania.share.base.data.room.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.gartania.share.base.R
import de.gartania.share.base.utility.SerializeNull
import de.gartania.share.base.utility.getFormattedDate
import de.gartania.share.base.utility.getString
import java.io.Serializable

/**
 * Moshi uses a generated adapter for this class; only id has no default, so every other field may
 * be absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class CaseEntity(
    val id: Int,
    var name: String? = null,
    var status: CaseStatus? = null,
    var caseTypeId: Int? = null,
    var caseTypeName: String? = null,
    @SerializeNull var assignee: UserEntity? = null,
    @SerializeNull var assigneeId: Int? = null,
    var assigneeType: AssigneeType? = null,
    var createdOn: String? = null,
    var lastModified: String? = null,
    var participants: Array<ParticipantEntity>? = null,
    var documents: Array<CaseDocumentEntity>? = null,
    var myPermissions: List<CaseEntity.CasePermission>? = null,
    var referenceNumber: String? = null,
    var products: Array<ProductEntity>? = null,
    var productsIds: Array<Int>? = null,
    var description: String? = null,
    var isAccessible: Boolean? = null
) : Serializable {

    enum class CaseStatus(val value: String) {
        @Json(name = "open")
        OPEN("open"),

        @Json(name = "in progress")
        INPROGRESS("in progress"),

        @Json(name = "closed")
        CLOSED("closed");

        companion object {
            /**
             * Linear scan over all constants comparing the exact, case-sensitive value: "in
             * progress" gives INPROGRESS, while "In Progress" or any unknown text gives null
             * rather than an exception.
             */
            fun get(s: String): CaseStatus? {
                for (v in values()) if (v.value == s) return v
                return null
            }

            /**
             * Maps a status to a localized string resource through getString; the when has no else
             * branch, so adding a constant requires adding its label here.
             */
            fun getName(status: CaseStatus): String {
                return when (status) {
                    OPEN -> getString(R.string.open_adjective)
                    INPROGRESS -> getString(R.string.in_progress)
                    CLOSED -> getString(R.string.closed)
                }
            }
        }

        /**
         * Instance shortcut that delegates to the companion, so both paths return the same label.
         */
        fun getName(): String = Companion.getName(this)
    }

    enum class AssigneeType(val value: String) {
        @Json(name = "user")
        USER("user"),

        @Json(name = "team")
        TEAM("team");

        companion object {
            /**
             * Same exact-match lookup: only "user" and "team" resolve, and anything else returns
             * null.
             */
            fun get(s: String): AssigneeType? {
                for (v in values()) if (v.value == s) return v
                return null
            }
        }
    }

    @Keep
    enum class CasePermission(val value: String) {
        @Json(name = "view_permission")
        VIEW_PERMISSION("view_permission"),

        @Json(name = "change_permission")
        CHANGE_PERMISSION("change_permission"),

        @Json(name = "view_details")
        VIEW_DETAILS("view_details"),

        @Json(name = "change_details")
        CHANGE_DETAILS("change_details"),

        @Json(name = "view_history")
        VIEW_HISTORY("view_history"),

        @Json(name = "change_participants")
        CHANGE_PARTICIPANTS("change_participants"),

        @Json(name = "view_comments")
        VIEW_COMMENTS("view_comments"),

        @Json(name = "add_comments")
        ADD_COMMENTS("add_comments"),

        @Json(name = "change_comments")
        CHANGE_COMMENTS("change_comments"),

        @Json(name = "view_mediafiles")
        VIEW_MEDIAFILES("view_mediafiles"),

        @Json(name = "add_mediafiles")
        ADD_MEDIAFILES("add_mediafiles"),

        @Json(name = "change_mediafiles")
        CHANGE_MEDIAFILES("change_mediafiles"),

        @Json(name = "change_own_mediafiles")
        CHANGE_OWN_MEDIAFILES("change_own_mediafiles"),

        @Json(name = "delete_mediafiles")
        DELETE_MEDIAFILES("delete_mediafiles"),

        @Json(name = "delete_own_mediafiles")
        DELETE_OWN_MEDIAFILES("delete_own_mediafiles"),

        @Json(name = "view_calls")
        VIEW_CALLS("view_calls"),

        @Json(name = "view_sp_calls")
        VIEW_SP_CALLS("view_sp_calls"),

        @Json(name = "add_calls")
        ADD_CALLS("add_calls"),

        @Json(name = "delete_calls")
        DELETE_CALLS("delete_calls"),

        @Json(name = "delete_sp_calls")
        DELETE_SP_CALLS("delete_sp_calls"),

        @Json(name = "delete_case")
        DELETE_CASE("delete_case"),

        @Json(name = "view_participants")
        VIEW_PARTICIPANTS("view_participants");

        companion object {
            /**
             * Exact-match lookup over every permission constant, returning null for unknown names.
             */
            fun get(s: String): CasePermission? {
                for (v in values()) if (v.value == s) return v
                return null
            }
        }
    }

    /**
     * A null createdOn is turned into an empty string before formatting; the input pattern expects
     * six fractional-second digits and a literal Z, and the output shows day, month, year, hours
     * and minutes.
     */
    val formattedCreatedOnString: String
        get() = getFormattedDate(createdOn ?: "", "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd-MM-yyyy HH:mm")

    /**
     * Uses the same patterns as the created time, but passes lastModified through unchanged, even
     * when it is null.
     */
    val formattedLastModifiedString: String
        get() = getFormattedDate(lastModified, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd-MM-yyyy HH:mm")

    /**
     * Falls back to "-" when there is no assignee or when the formatted name is null.
     */
    val formattedAssigneeNameWithUsername: String
        get() = assignee?.getFormattedNameWithUsername() ?: "-"
}
