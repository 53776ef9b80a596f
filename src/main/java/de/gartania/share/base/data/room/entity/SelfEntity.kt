/*
 * Holds the logged-in user's profile, token, permissions and feature flags, with a JSON adapter
 * generated by Moshi. Only id and username must be given, and every other field defaults to null.
 * userEntity() copies the shared fields into a UserEntity, leaving out token, permissions,
 * platform and workflowsEnabled.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The logged-in user as returned by users/self/, cached in the self table.
 */
@JsonClass(generateAdapter = true)
data class SelfEntity(
    val id: Int,
    val username: String,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var department: String? = null,
    var company: String? = null,
    var status: UserEntity.OnlineState? = null,
    var profileImgUrl: String? = null,
    var permissions: List<PermissionType>? = null,
    var userType: UserEntity.UserType? = null,
    var authToken: String? = null,
    var platform: String? = null,
    var externalFunctionalities: List<Int>? = null,
    var workflowsEnabled: Boolean? = null
) : Serializable {

    /** The self user as the user entry that chats, calls and participant lists hold. */
    fun userEntity() = UserEntity(id, username, firstName, lastName, email, phone, department, company,
        status, profileImgUrl, userType, externalFunctionalities)

    /**
     * Computed on every read by building a fresh UserEntity, so changes to the var fields show up
     * straight away.
     */
    val nameWithUserName: String get() = userEntity().getFormattedNameWithUsername()

    /**
     * The permissions list holds these constants. The SP names are separate constants, not flags
     * added to the plain ones.
     */
    enum class PermissionType {
        ADD_CALL, ADD_CASE, ADD_CHATGROUP, ADMINISTRATE, DELETE_CHATGROUP, DELETE_SP_CHATGROUP,
        VIEW_CALL, VIEW_CASE, VIEW_CASETYPE, VIEW_CHATGROUP, VIEW_PRODUCT, VIEW_TEAM, VIEW_USER,
        VIEW_INTERNAL_USER, VIEW_EXTERNAL_USER, VIEW_SP_CALL, VIEW_SP_CASE, VIEW_SP_CHATGROUP,
        VIEW_SP_PRODUCT, VIEW_SP_TEAM, VIEW_SP_INTERNAL_USER, VIEW_SP_EXTERNAL_USER, UNKNOWN
    }
}
