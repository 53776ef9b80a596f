package de.gartania.share.base.firebase

import com.google.firebase.messaging.RemoteMessage
import de.gartania.share.base.websocket.WebsocketVariables

/**
 * The data of one push message (FCM, or Baidu's custom_content), read by key. Missing values are
 * null; type is UNKNOWN when the message type is not one of ShareFireBaseMessageType.
 */
class ShareRemoteMessage(data: Map<String?, String?>) {

    constructor(remoteMessage: RemoteMessage) : this(HashMap<String?, String?>(remoteMessage.data))

    val type: ShareFireBaseMessageType = ShareFireBaseMessageType.get(data["type"])
    val callId: Int? = data["callId"]?.toIntOrNull()
    val objectId: Int? = data["objectId"]?.toIntOrNull()
    val chatGroupId: String? = data["chatGroupId"]
    val workflowId: String? = data["workflowId"]
    val callerName: String? = data["callerName"]
    val startedByUsername: String? = data["startedByUsername"]
    val callName: String? = data["callName"]
    val scheduledStart: String = data["scheduledStart"] ?: ""
    val addedByUserUsername: String? = data["addedByUserUsername"]
    val workflowMessage: String? = data["workflowMessage"]
    val senderName: String? = data["senderName"]
    val message: String? = data["message"]
    val isDirectChat: Boolean = data["isDirectChat"].toBoolean()

    /** The push message types; the values are the server's message type names, as on the websocket. */
    enum class ShareFireBaseMessageType(val value: String) {
        JOIN_CALL_REQUEST(WebsocketVariables.JOIN_CALL_REQUEST),
        EXPERT_CALL_INVITATION(WebsocketVariables.EXPERT_CALL_INVITATION),
        EXPERT_CALL_ENDED(WebsocketVariables.EXPERT_CALL_ENDED),
        ACTIVE_CALL_ADDED(WebsocketVariables.ACTIVE_CALL_ADDED),
        CALL_ADDED(WebsocketVariables.CALL_ADDED),
        CALL_ENDED(WebsocketVariables.CALL_ENDED),
        CALL_DELETED(WebsocketVariables.CALL_DELETED),
        MY_USER_JOINED_CALL(WebsocketVariables.MY_USER_JOINED_CALL),
        MY_USER_ADDED_TO_PLANNED_CALL(WebsocketVariables.MY_USER_ADDED_TO_PLANNED_CALL),
        MY_USER_REMOVED_FROM_CALL(WebsocketVariables.MY_USER_REMOVED_FROM_CALL),
        WEBSOCKET_CURRENT_LOGGED_IN_USER_JOINED_CALL(WebsocketVariables.WEBSOCKET_CURRENT_LOGGED_IN_USER_JOINED_CALL),
        CHAT_MESSAGE(WebsocketVariables.CHAT_MESSAGE),
        CHAT_MESSAGE_DELETED(WebsocketVariables.CHAT_MESSAGE_DELETED),
        CHAT_VIEWED_ALL(WebsocketVariables.CHAT_VIEWED_ALL),
        CHAT_GROUP_DELETED(WebsocketVariables.CHAT_GROUP_DELETED),
        WORKFLOW_ADDED(WebsocketVariables.WORKFLOW_ADDED),
        WORKFLOW_REMOVED(WebsocketVariables.WORKFLOW_REMOVED),
        WORKFLOW_REVISION_RELEASED(WebsocketVariables.WORKFLOW_REVISION_RELEASED),
        UNKNOWN("");

        companion object {
            fun get(value: String?): ShareFireBaseMessageType =
                values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
