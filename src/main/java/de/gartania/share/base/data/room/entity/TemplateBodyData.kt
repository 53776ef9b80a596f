/*
 * Builds, for each push notification type, the key/value map that forms a template payload. Every
 * map has a "type" entry holding the type's name as plain text. Every other key maps to the
 * literal text $(key), which is its own name wrapped in $( and ). Nothing is filled in here.
 * TemplateGenerator nests these maps in a JSON body for each provider. The companion function
 * keeps no state, so calls need no particular order.
 */
package de.gartania.share.base.data.room.entity

/**
 * The class has no members of its own; its one function lives in the companion object and is
 * called as TemplateBodyData.getTemplateBody(type).
 */
class TemplateBodyData {

    companion object {
        /**
         * The when is the return value and has no else branch, so the compiler requires a branch
         * for every PushNotificationType value; a new value will not build until a map is added
         * here. Each "type" string is typed by hand rather than taken from the enum's name, so
         * renaming a constant leaves the payload unchanged. mapOf keeps insertion order, so Gson
         * writes the keys in the order listed. Every value is a String even though the map is
         * typed Map<String, Any>.
         */
        fun getTemplateBody(notificationType: PushNotificationType): Map<String, Any> {
            return when (notificationType) {
                // The escaped \$ gives a literal dollar sign, so for example the callName entry
                // holds the text "$(callName)" and not the contents of any variable.
                PushNotificationType.callAdded -> {
                    mapOf(
                        Pair("type", "callAdded"),
                        Pair("callName", "\$(callName)"),
                        Pair("callId", "\$(callId)"),
                        Pair("caller", "\$(caller)"),
                        Pair("callerName", "\$(callerName)"),
                        Pair("notificationId", "\$(notificationId)")
                    )
                }
                // Same keys as callAdded except that callName is left out.
                PushNotificationType.activeCallAdded -> {
                    mapOf(
                        Pair("type", "activeCallAdded"),
                        Pair("callId", "\$(callId)"),
                        Pair("caller", "\$(caller)"),
                        Pair("callerName", "\$(callerName)"),
                        Pair("notificationId", "\$(notificationId)")
                    )
                }
                // The key and the $(...) text inside its value repeat the same name, underscore
                // included, so renaming a key means changing both.
                PushNotificationType.myUserRemovedFromCall -> {
                    mapOf(
                        Pair("type", "myUserRemovedFromCall"),
                        Pair("callId", "\$(callId)"),
                        Pair("removedByUser_id", "\$(removedByUser_id)"),
                        Pair("removedByUser_username", "\$(removedByUser_username)")
                    )
                }
                // This is the largest call map, with eight entries; it adds scheduledStart,
                // message and caseId to the call identity and the adding user.
                PushNotificationType.myUserAddedToPlannedCall -> {
                    mapOf(
                        Pair("type", "myUserAddedToPlannedCall"),
                        Pair("callId", "\$(callId)"),
                        Pair("callName", "\$(callName)"),
                        Pair("scheduledStart", "\$(scheduledStart)"),
                        Pair("addedByUser_id", "\$(addedByUser_id)"),
                        Pair("addedByUser_username", "\$(addedByUser_username)"),
                        Pair("message", "\$(message)"),
                        Pair("caseId", "\$(caseId)")
                    )
                }
                // The other call types name the call through callId, but callDeleted carries only
                // objectId.
                PushNotificationType.callDeleted -> {
                    mapOf(
                        Pair("type", "callDeleted"),
                        Pair("objectId", "\$(objectId)")
                    )
                }
                // Only the call is identified here, with no caller fields.
                PushNotificationType.myUserJoinedCall -> {
                    mapOf(
                        Pair("type", "myUserJoinedCall"),
                        Pair("callId", "\$(callId)")
                    )
                }
                PushNotificationType.myInstanceJoinedCall -> {
                    mapOf(
                        Pair("type", "myInstanceJoinedCall"),
                        Pair("callId", "\$(callId)"),
                        Pair("caller", "\$(caller)"),
                        Pair("callerName", "\$(callerName)")
                    )
                }
                PushNotificationType.callEnded -> {
                    mapOf(
                        Pair("type", "callEnded"),
                        Pair("callId", "\$(callId)"),
                        Pair("userId", "\$(userId)")
                    )
                }
                // Eleven message fields follow the type, covering the group, the message, its
                // content, timestamps, file name, direct flag, sender name and state.
                PushNotificationType.chatMessage -> {
                    mapOf(
                        Pair("type", "chatMessage"),
                        Pair("chatGroupId", "\$(chatGroupId)"),
                        Pair("chatGroupName", "\$(chatGroupName)"),
                        Pair("chatMessageId", "\$(chatMessageId)"),
                        Pair("content", "\$(content)"),
                        Pair("contentType", "\$(contentType)"),
                        Pair("createdOn", "\$(createdOn)"),
                        Pair("createdOnDevice", "\$(createdOnDevice)"),
                        Pair("fileName", "\$(fileName)"),
                        Pair("isDirect", "\$(isDirect)"),
                        Pair("senderName", "\$(senderName)"),
                        Pair("state", "\$(state)")
                    )
                }
                // Same eleven keys as chatMessage; only the "type" value differs.
                PushNotificationType.chatMessageDeleted -> {
                    mapOf(
                        Pair("type", "chatMessageDeleted"),
                        Pair("chatGroupId", "\$(chatGroupId)"),
                        Pair("chatGroupName", "\$(chatGroupName)"),
                        Pair("chatMessageId", "\$(chatMessageId)"),
                        Pair("content", "\$(content)"),
                        Pair("contentType", "\$(contentType)"),
                        Pair("createdOn", "\$(createdOn)"),
                        Pair("createdOnDevice", "\$(createdOnDevice)"),
                        Pair("fileName", "\$(fileName)"),
                        Pair("isDirect", "\$(isDirect)"),
                        Pair("senderName", "\$(senderName)"),
                        Pair("state", "\$(state)")
                    )
                }
                // Uses the same sender fields (firstName, fromUserId, lastName, username) as the
                // workflow types, plus objectId, but has no message entry.
                PushNotificationType.chatGroupDeleted -> {
                    mapOf(
                        Pair("type", "chatGroupDeleted"),
                        Pair("firstName", "\$(firstName)"),
                        Pair("fromUserId", "\$(fromUserId)"),
                        Pair("lastName", "\$(lastName)"),
                        Pair("username", "\$(username)"),
                        Pair("objectId", "\$(objectId)")
                    )
                }
                // Describes a read receipt: who viewed, how many notifications and when, all for
                // one chat group.
                PushNotificationType.viewedAll -> {
                    mapOf(
                        Pair("type", "viewedAll"),
                        Pair("chatGroupId", "\$(chatGroupId)"),
                        Pair("sender", "\$(sender)"),
                        Pair("senderName", "\$(senderName)"),
                        Pair("viewedNotificationCount", "\$(viewedNotificationCount)"),
                        Pair("viewedOn", "\$(viewedOn)")
                    )
                }
                // addedToWorkflow and removedFromWorkflow have identical key sets; only "type"
                // differs.
                PushNotificationType.addedToWorkflow -> {
                    mapOf(
                        Pair("type", "addedToWorkflow"),
                        Pair("firstName", "\$(firstName)"),
                        Pair("fromUserId", "\$(fromUserId)"),
                        Pair("lastName", "\$(lastName)"),
                        Pair("message", "\$(message)"),
                        Pair("objectId", "\$(objectId)"),
                        Pair("username", "\$(username)")
                    )
                }
                PushNotificationType.removedFromWorkflow -> {
                    mapOf(
                        Pair("type", "removedFromWorkflow"),
                        Pair("firstName", "\$(firstName)"),
                        Pair("fromUserId", "\$(fromUserId)"),
                        Pair("lastName", "\$(lastName)"),
                        Pair("message", "\$(message)"),
                        Pair("objectId", "\$(objectId)"),
                        Pair("username", "\$(username)")
                    )
                }
                // Same keys as the other workflow types, plus relatedObjectId.
                PushNotificationType.workflowRevisionReleased -> {
                    mapOf(
                        Pair("type", "workflowRevisionReleased"),
                        Pair("firstName", "\$(firstName)"),
                        Pair("fromUserId", "\$(fromUserId)"),
                        Pair("lastName", "\$(lastName)"),
                        Pair("message", "\$(message)"),
                        Pair("objectId", "\$(objectId)"),
                        Pair("username", "\$(username)"),
                        Pair("relatedObjectId", "\$(relatedObjectId)")
                    )
                }
                // Uses the generic keys id and name next to workflowId and dueDate.
                PushNotificationType.scheduledExecutionAdded -> {
                    mapOf(
                        Pair("type", "scheduledExecutionAdded"),
                        Pair("id", "\$(id)"),
                        Pair("workflowId", "\$(workflowId)"),
                        Pair("name", "\$(name)"),
                        Pair("dueDate", "\$(dueDate)")
                    )
                }
                // The user who started the call is named through startedByUser_ keys, where other
                // types use caller or addedByUser_ keys.
                PushNotificationType.joinCallRequest -> {
                    mapOf(
                        Pair("type", "joinCallRequest"),
                        Pair("callId", "\$(callId)"),
                        Pair("callName", "\$(callName)"),
                        Pair("startedByUser_id", "\$(startedByUser_id)"),
                        Pair("startedByUser_username", "\$(startedByUser_username)")
                    )
                }
            }
        }


    }


}
