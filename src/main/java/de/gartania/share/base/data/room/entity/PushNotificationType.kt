/*
 * Seventeen notification kinds as plain constants with no data. Their names are lower camel case,
 * so name() gives, for example, chatMessage.
 */
package de.gartania.share.base.data.room.entity

/**
 * Push notification types a device registers templates for.
 */
enum class PushNotificationType {
    activeCallAdded, callAdded, chatMessage, addedToWorkflow, removedFromWorkflow,
    workflowRevisionReleased, scheduledExecutionAdded, myInstanceJoinedCall, callEnded, viewedAll,
    chatGroupDeleted, chatMessageDeleted, joinCallRequest, myUserAddedToPlannedCall,
    myUserRemovedFromCall, callDeleted, myUserJoinedCall
}
