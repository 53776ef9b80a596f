/*
 * Describes a device registration sent as JSON: an optional id, handle and provider, an app name
 * and a list of push notification templates. The templates default to seventeen entries, one per
 * notification event, and each pairs a single-element array holding the event name with a template
 * string that TemplateGenerator builds for the given provider and the matching
 * PushNotificationType. Moshi generates the adapter for this class from the JsonClass annotation.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Default arguments are evaluated at each construction, so the default templates follow the
 * provider passed in the same call, including null. Passing templates explicitly skips
 * TemplateGenerator entirely. appName defaults to "android" only when omitted; an explicit null
 * stays null. handle, provider and appName are var, so they can change after construction, but a
 * default templates list already built from the old provider is not rebuilt.
 */
@JsonClass(generateAdapter = true)
data class RegistrationEntity(
        @field:Json(name = "id") val id: Int?,
        @field:Json(name = "handle") var handle: String?,
        @field:Json(name = "provider") var provider: Provider?,
        @field:Json(name = "appName") var appName: String? = "android",
        @field:Json(name = "templates") val templates: List<TemplateEntity> = listOf(
                TemplateEntity(arrayOf("activeCallAdded"), TemplateGenerator.getTemplateString(provider, PushNotificationType.activeCallAdded)),
                TemplateEntity(arrayOf("callAdded"), TemplateGenerator.getTemplateString(provider, PushNotificationType.callAdded)),
                TemplateEntity(arrayOf("chatMessage"), TemplateGenerator.getTemplateString(provider, PushNotificationType.chatMessage)),
                TemplateEntity(arrayOf("addedToWorkflow"), TemplateGenerator.getTemplateString(provider, PushNotificationType.addedToWorkflow)),
                TemplateEntity(arrayOf("removedFromWorkflow"), TemplateGenerator.getTemplateString(provider, PushNotificationType.removedFromWorkflow)),
                TemplateEntity(arrayOf("workflowRevisionReleased"), TemplateGenerator.getTemplateString(provider, PushNotificationType.workflowRevisionReleased)),
                TemplateEntity(arrayOf("scheduledExecutionAdded"), TemplateGenerator.getTemplateString(provider, PushNotificationType.scheduledExecutionAdded)),
                TemplateEntity(arrayOf("myInstanceJoinedCall"), TemplateGenerator.getTemplateString(provider, PushNotificationType.myInstanceJoinedCall)),
                TemplateEntity(arrayOf("callEnded"), TemplateGenerator.getTemplateString(provider, PushNotificationType.callEnded)),
                TemplateEntity(arrayOf("viewedAll"), TemplateGenerator.getTemplateString(provider, PushNotificationType.viewedAll)),
                TemplateEntity(arrayOf("chatGroupDeleted"), TemplateGenerator.getTemplateString(provider, PushNotificationType.chatGroupDeleted)),
                TemplateEntity(arrayOf("chatMessageDeleted"), TemplateGenerator.getTemplateString(provider, PushNotificationType.chatMessageDeleted)),
                TemplateEntity(arrayOf("joinCallRequest"), TemplateGenerator.getTemplateString(provider, PushNotificationType.joinCallRequest)),
                TemplateEntity(arrayOf("myUserAddedToPlannedCall"), TemplateGenerator.getTemplateString(provider, PushNotificationType.myUserAddedToPlannedCall)),
                TemplateEntity(arrayOf("myUserRemovedFromCall"), TemplateGenerator.getTemplateString(provider, PushNotificationType.myUserRemovedFromCall)),
                TemplateEntity(arrayOf("callDeleted"), TemplateGenerator.getTemplateString(provider, PushNotificationType.callDeleted)),
                TemplateEntity(arrayOf("myUserJoinedCall"), TemplateGenerator.getTemplateString(provider, PushNotificationType.myUserJoinedCall)))
)
