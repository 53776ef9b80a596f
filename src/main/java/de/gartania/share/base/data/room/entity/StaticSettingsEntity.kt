/*
 * Carries branding, contact and feature settings as one immutable value, which a Moshi-generated
 * adapter reads from and writes to JSON.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

/**
 * A missing nullable key becomes null, and a missing alwaysShowSafetyWarning or ssoEnabled becomes
 * false. The three non-null fields without defaults must be present, or the generated adapter
 * throws.
 */
@JsonClass(generateAdapter = true)
data class StaticSettingsEntity(
    val type: String?,
    val secondaryColor: String?,
    val tertiaryColor: String?,
    val primaryLogo: String?,
    val secondaryLogo: String?,
    val favicon: String?,
    val contactEmail: String?,
    val contactPhone: String?,
    val companyName: String?,
    val appDisplayName: String?,
    val copyright: String?,
    val companyWebsite: String?,
    val platformWebsite: String?,
    val startCallWithCameraOff: Boolean?,
    val allowChatMedia: Boolean?,
    val workflowsEnabled: Boolean?,
    val guestEnabled: Boolean?,
    val alwaysShowSafetyWarning: Boolean = false,
    val guestIsCompanyMandatory: Boolean,
    val minutesBeforeWaitingRoomOpens: Int,
    val isBaiduEnabled: Boolean?,
    val maximumNoOfCallParticipants: Int,
    val ssoEnabled: Boolean = false
)
