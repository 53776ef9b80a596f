/*
 * Holds one user's profile as read from JSON by Moshi and builds display text and permission
 * answers from it. The name helpers branch on userType: guests show only their last name, and
 * every other user, including one with a null type, goes through the shared formatting functions
 * with first, last and user names. The permission helpers read externalFunctionalities, a list of
 * integer codes. The two nested enums map between JSON strings and constants, through @Json for
 * Moshi and through get for manual lookups.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.gartania.share.base.utility.getFormattedNameForVoiceCmd
import de.gartania.share.base.utility.getFormattedNameWithoutUsername
import de.gartania.share.base.utility.formattedNameWithUsername
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserEntity(
    val id: Int,
    val username: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var department: String? = null,
    var company: String? = null,
    var status: OnlineState? = null,
    var profileImgUrl: String? = null,
    var userType: UserType? = null,
    val externalFunctionalities: List<Int>? = null
) : ParticipantAndTeamEntity, Serializable {


    fun getIdAsString(): String = id.toString()

    /** Kotlin callers read the formatted name as a property too. */
    @get:JvmName("formattedNameWithUsername")
    val formattedNameWithUsername: String get() = getFormattedNameWithUsername()

    /**
     * Non-guests must have firstName and lastName set, since the !! calls throw
     * NullPointerException otherwise; for guests a null lastName becomes the text "null".
     */
    fun getFormattedNameWithUsername(): String {
        return if (userType != UserType.GUEST) {
            formattedNameWithUsername(firstName!!, lastName!!, username)!!
        } else {
            lastName.toString()
        }
    }

    @get:JvmName("formattedNameWithoutUsername")
    val formattedNameWithoutUsername: String get() = getFormattedNameWithoutUsername()

    fun getFormattedNameWithoutUsername(): String {
        return if (userType != UserType.GUEST) {
            getFormattedNameWithoutUsername(firstName!!, lastName!!, username)!!
        } else {
            lastName.toString()
        }
    }

    /**
     * Joins department and company with a comma only when both are non-empty, so "Sales" and
     * "North" give "Sales, North"; when one is empty or null the other is returned alone, and when
     * both are missing the result is empty.
     */
    fun getFormattedCompanyDepartmentString(): String {
        return if (this.department.isNullOrEmpty() || this.company.isNullOrEmpty()) {
            if (!this.department.isNullOrEmpty()) {
                this.department!!
            } else if (!this.company.isNullOrEmpty()) {
                this.company!!
            } else {
                ""
            }
        } else {
            "${this.department}, ${this.company}"
        }
    }

    /**
     * Each of these getters tests for one fixed code in externalFunctionalities and returns null,
     * not false, when the list itself is null.
     */
    fun getCanExternalSeeProducts(): Boolean? = externalFunctionalities?.contains(2)

    fun getCanExternalSeeContacts(): Boolean? = externalFunctionalities?.contains(3)

    fun getCanExternalSeeWorkflows(): Boolean? = externalFunctionalities?.contains(4)

    fun getCanExternalSeeCalls(): Boolean? = externalFunctionalities?.contains(1)

    fun getCanExternalSendChatMessage(): Boolean? = externalFunctionalities?.contains(5)

    /**
     * Unlike the other name helpers, this one passes names that may be null to the formatter and
     * forces only its result to be non-null.
     */
    fun getUsernameForVoiceCommand(): String {
        return if (userType != UserType.GUEST) {
            getFormattedNameForVoiceCmd(firstName, lastName, username)!!
        } else {
            lastName.toString()
        }
    }

    /**
     * Internal users can always chat; any other type, or a null type, needs code 5 in the list,
     * and here a null list counts as false.
     */
    fun getCanSendChatMessage(): Boolean {
        return userType == UserType.INTERNAL || externalFunctionalities?.contains(5) == true
    }


    enum class OnlineState(var value: String) {
        @Json(name = "online") USERONLINE("online"),
        @Json(name = "offline") USEROFFLINE("offline"),;

        companion object {
            /**
             * Linear search over the constants by their JSON value; an unknown string gives null.
             */
            fun get(s: String): OnlineState? = values().firstOrNull { it.value == s }
        }
    }

    enum class UserType(var value: String) {
        @Json(name = "internal") INTERNAL("internal"),
        @Json(name = "external") EXTERNAL("external"),
        @Json(name = "guest") GUEST("guest");

        companion object {
            fun get(s: String): UserType? = values().firstOrNull { it.value == s }
            fun toValue(userType: UserType): String = userType.value
        }

    }
}
