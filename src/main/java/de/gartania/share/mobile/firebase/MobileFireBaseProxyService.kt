/*
 * Turns each incoming push message into a matching Android notification action: show, refresh or
 * dismiss. onHandleMessage takes a SelfEntity and a parsed ShareRemoteMessage and switches on the
 * message type. Call lifecycle types drive the video call notification. Chat types drive a chat
 * notification built with the base class's unread-chat-message use cases. Workflow and planned
 * call types each create their own notification. Only the video call and chat show paths check
 * settings on pushNotificationViewModel, and types not listed fall to an empty else and are
 * ignored.
 */
package de.gartania.share.mobile.firebase

import com.google.firebase.messaging.RemoteMessage
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.firebase.ShareFireBaseService
import de.gartania.share.base.firebase.ShareRemoteMessage
import de.gartania.share.base.firebase.ShareRemoteMessage.ShareFireBaseMessageType
import de.gartania.share.mobile.notification.ChatMessagesNotification
import de.gartania.share.mobile.notification.NewWorkflowNotification
import de.gartania.share.mobile.notification.NewWorkflowVersionNotification
import de.gartania.share.mobile.notification.PlannedVideoCallNotification
import de.gartania.share.mobile.notification.RemovedWorkflowNotification
import de.gartania.share.mobile.notification.VideoCallNotification

class MobileFireBaseProxyService : ShareFireBaseService() {

    /**
     * Adds nothing to the base service; any token handling happens in the superclass.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    /**
     * Delegates entirely to the base service, which owns message parsing.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }

    override fun onHandleMessage(
        selfEntity: SelfEntity,
        shareRemoteMessage: ShareRemoteMessage
    ) {
        // Both helpers are built on every message, even for types that use neither.
        val videoCallNotification = VideoCallNotification(this)

        val chatMessagesNotification = ChatMessagesNotification(
            this,
            insertUnreadChatMessageToDBUseCase,
            getUnreadChatMessagesFromDBUseCase,
            getUnreadChatMessageFromDBUseCase,
            deleteUnreadChatMessageFromDBUseCase
        )

        // Dismiss branches run without checking settings, so existing notifications still clear
        // after the user turns showing off.
        when (shareRemoteMessage.type) {
            ShareFireBaseMessageType.EXPERT_CALL_ENDED,
            ShareFireBaseMessageType.WEBSOCKET_CURRENT_LOGGED_IN_USER_JOINED_CALL,
            ShareFireBaseMessageType.MY_USER_JOINED_CALL,
            ShareFireBaseMessageType.CALL_ENDED -> {
                videoCallNotification.dismiss(shareRemoteMessage)
            }
            ShareFireBaseMessageType.JOIN_CALL_REQUEST,
            ShareFireBaseMessageType.EXPERT_CALL_INVITATION,
            ShareFireBaseMessageType.ACTIVE_CALL_ADDED -> {
                // Incoming calls are shown only when video call notifications are enabled.
                if (pushNotificationViewModel.isVideoCallNotificationEnabled) {
                    videoCallNotification.show(shareRemoteMessage)
                }
            }
            ShareFireBaseMessageType.CHAT_MESSAGE -> {
                // A null chatGroupId skips the message without any notification change.
                shareRemoteMessage.chatGroupId?.toInt()?.let {
                    if (pushNotificationViewModel.isChatGroupIdEnabledToShowPushNotification(it)) {
                        chatMessagesNotification.show(selfEntity, shareRemoteMessage)
                    }
                }
            }
            // A deleted message refreshes the chat notification instead of dismissing it, under
            // the same per-group setting as new messages.
            ShareFireBaseMessageType.CHAT_MESSAGE_DELETED -> {
                shareRemoteMessage.chatGroupId?.toInt()?.let {
                    if (pushNotificationViewModel.isChatGroupIdEnabledToShowPushNotification(it)) {
                        chatMessagesNotification.refresh(selfEntity, shareRemoteMessage)
                    }
                }
            }
            // Clears the chat notification whatever the group's push setting is.
            ShareFireBaseMessageType.CHAT_VIEWED_ALL,
            ShareFireBaseMessageType.CHAT_GROUP_DELETED -> {
                chatMessagesNotification.dismiss(shareRemoteMessage)
            }
            ShareFireBaseMessageType.WORKFLOW_REVISION_RELEASED -> {
                NewWorkflowVersionNotification(this).show(shareRemoteMessage)
            }
            ShareFireBaseMessageType.WORKFLOW_ADDED -> {
                NewWorkflowNotification(this).show(shareRemoteMessage)
            }
            ShareFireBaseMessageType.WORKFLOW_REMOVED -> {
                RemovedWorkflowNotification(this).show(shareRemoteMessage)
            }
            // A new planned call and being added to one show the same notification.
            ShareFireBaseMessageType.CALL_ADDED -> {
                PlannedVideoCallNotification(this).show(shareRemoteMessage)
            }
            ShareFireBaseMessageType.MY_USER_ADDED_TO_PLANNED_CALL -> {
                PlannedVideoCallNotification(this).show(shareRemoteMessage)
            }
            ShareFireBaseMessageType.MY_USER_REMOVED_FROM_CALL -> {
                // The removal message identifies the call by callId, while CALL_DELETED below
                // passes objectId to the same dismiss.
                PlannedVideoCallNotification(this).dismiss(shareRemoteMessage.callId)
            }
            ShareFireBaseMessageType.CALL_DELETED -> {
                PlannedVideoCallNotification(this).dismiss(shareRemoteMessage.objectId)
            }
            else -> {}
        }
    }
}
