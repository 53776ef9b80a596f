/*
 * Holds the signed-in user's session state in memory: the SelfEntity, the registered device,
 * static settings, invitation and deep-link data, call status, and boolean capability flags.
 * setSelf stores the entity and recomputes every capability flag from its permission list. The
 * flags therefore reflect the most recent setSelf call and stay false until the first one. isGuest
 * and isInternal are derived from the stored entity's userType and are false while no self is set.
 */
package de.gartania.share.base.core

import de.gartania.share.base.data.room.entity.DeviceEntity
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.SelfEntity.PermissionType.*
import de.gartania.share.base.data.room.entity.StaticSettingsEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.DeviceType

class SessionManager {

    var selfEntity: SelfEntity? = null

    var firebaseDevice : DeviceEntity? = null

    /**
     * Starts as (false, null), and the first component marks whether a call is active.
     */
    var inActiveCall = Pair<Boolean, Int?>(false, null)

    /**
     * Must be assigned before it is first read, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceType: DeviceType
    var staticSettings: StaticSettingsEntity? = null
    val self: SelfEntity?
        get() = selfEntity

    var currentInvitationToken : String? = null

    var deepLinkType : AuthViewModel.DeepLinkType? = null

    var canReadProducts = false
    var canCreateCall = false
    var canReadChat = false
    var canReadContacts = false
    /**
     * Fixed at true and never changed by setupPermissions, unlike the other capability flags.
     */
    val canReadWorkflow = true
    var canReadCalls = false
    var canReadCases = false
    var canCreateChat = false
    var canCreateCase = false

    var canReadInternalContacts = false
    var canReadExternalContacts = false
    var canReadTeamContacts = false
    var canDeleteChatGroup = false
    var canDeleteChatMessage = false

    val isGuest
        get() = selfEntity?.userType == UserEntity.UserType.GUEST

    val isInternal
        get() = self?.userType != null && self?.userType == UserEntity.UserType.INTERNAL

    fun setSelf(self: SelfEntity) {
        selfEntity = self
        this.setupPermissions(self.permissions)
    }

    /**
     * Each flag becomes true when the list holds any of its listed permission types. For example,
     * a list holding only VIEW_SP_CASE sets canReadCases to true and leaves canCreateCase false.
     */
    private fun setupPermissions(permissions: List<SelfEntity.PermissionType>?) {
        canCreateCall = permissions?.contains(ADD_CALL)!!

        canReadCases = permissions.contains(VIEW_CASE) || permissions.contains(VIEW_SP_CASE)
        (permissions.contains(VIEW_USER)
                || permissions.contains(VIEW_SP_INTERNAL_USER)
                || permissions.contains(VIEW_SP_EXTERNAL_USER)).let { canReadContacts = it }
        (permissions.contains(VIEW_CHATGROUP)
                || permissions.contains(VIEW_SP_CHATGROUP)).let { canReadChat = it }
        (permissions.contains(VIEW_CALL) || permissions.contains(VIEW_SP_CALL)).let {
            canReadCalls = it
        }
        (permissions.contains(VIEW_PRODUCT) || permissions.contains(VIEW_SP_PRODUCT)).let {
            canReadProducts = it
        }
        canCreateChat = permissions.contains(ADD_CHATGROUP)
        canCreateCase =
            permissions.contains(ADD_CASE) || permissions.contains(VIEW_CASETYPE)
        // VIEW_USER alone is enough to grant internal contacts, external contacts and
        // canReadContacts together.
        canReadInternalContacts =
            permissions.contains(VIEW_USER)
                    || permissions.contains(VIEW_INTERNAL_USER)
                    || permissions.contains(VIEW_SP_INTERNAL_USER)
        canReadExternalContacts =
            permissions.contains(VIEW_USER)
                    || permissions.contains(VIEW_EXTERNAL_USER)
                    || permissions.contains(VIEW_SP_EXTERNAL_USER)
        canReadTeamContacts =
            permissions.contains(VIEW_TEAM)
                    || permissions.contains(VIEW_SP_TEAM)
        (permissions.contains(DELETE_CHATGROUP) || permissions.contains(DELETE_SP_CHATGROUP)).let { canDeleteChatGroup = it }
        (permissions.contains(ADMINISTRATE)).let { canDeleteChatMessage = it }
    }
}
