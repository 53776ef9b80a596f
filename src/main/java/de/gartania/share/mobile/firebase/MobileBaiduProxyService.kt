/*
 * Turns a push broadcast into on-device notifications: the JSON string in the "message" extra is
 * parsed, its "custom_content" object becomes a string map, and that map is wrapped as a
 * ShareRemoteMessage. Parsing runs synchronously inside onReceive. Looking up the current user and
 * all notification work run later in a coroutine on the IO dispatcher. A when on message.type
 * routes chat types to ChatMessagesNotification, call types to the video-call and planned-call
 * notifications, and workflow types to their own classes. Nothing is shown unless the self lookup
 * succeeds, and settings in PushNotificationViewModel gate some of the chat and video-call types.
 */
package de.gartania.share.mobile.firebase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import de.gartania.share.base.core.Either
import de.gartania.share.base.firebase.ShareRemoteMessage
import de.gartania.share.base.firebase.ShareRemoteMessage.ShareFireBaseMessageType
import de.gartania.share.base.usecases.DeleteUnreadChatMessageFromDBUseCase
import de.gartania.share.base.usecases.GetSelfFromDBUseCase
import de.gartania.share.base.usecases.GetUnreadChatMessageFromDBUseCase
import de.gartania.share.base.usecases.GetUnreadChatMessagesFromDBUseCase
import de.gartania.share.base.usecases.InsertUnreadChatMessageToDBUseCase
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.PushNotificationViewModel
import de.gartania.share.mobile.notification.ChatMessagesNotification
import de.gartania.share.mobile.notification.NewWorkflowNotification
import de.gartania.share.mobile.notification.NewWorkflowVersionNotification
import de.gartania.share.mobile.notification.PlannedVideoCallNotification
import de.gartania.share.mobile.notification.RemovedWorkflowNotification
import de.gartania.share.mobile.notification.VideoCallNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Implements KoinComponent so the properties below can use inject(), which resolves each
 * dependency lazily on first access rather than at construction.
 */
class MobileBaiduProxyService : BroadcastReceiver(), KoinComponent {

    val authViewModel: AuthViewModel by inject()
    val pushNotificationViewModel: PushNotificationViewModel by inject()
    private val getSelfFromDBUseCase: GetSelfFromDBUseCase by inject()
    /**
     * These four unread-chat use cases are not called here; each message passes them into a new
     * ChatMessagesNotification.
     */
    val insertUnreadChatMessageToDBUseCase: InsertUnreadChatMessageToDBUseCase by inject()
    val getUnreadChatMessagesFromDBUseCase: GetUnreadChatMessagesFromDBUseCase by inject()
    val getUnreadChatMessageFromDBUseCase: GetUnreadChatMessageFromDBUseCase by inject()
    val deleteUnreadChatMessageFromDBUseCase: DeleteUnreadChatMessageFromDBUseCase by inject()
    /**
     * One Gson instance serves all three conversions in onReceive: the generic parse, the
     * re-serialisation and the typed parse.
     */
    var gson = Gson()

    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.e("baidu inc message")

        try {
            // A missing extra or a null context ends handling silently, with no log.
            val messageJson = intent?.getStringExtra("message") ?: return
            context ?: return

            // The push data is nested as a JSON object under "custom_content"
            val jsonObject = gson.fromJson(messageJson, Any::class.java) as LinkedTreeMap<*, *>
            // If "custom_content" is absent, the cast of null to a non-null type throws; the catch
            // below logs it.
            val customJsonElement = jsonObject["custom_content"] as LinkedTreeMap<*, *>
            // Writing the nested object back to JSON lets the TypeToken read it as a flat
            // String-to-String map, the form ShareRemoteMessage's data takes.
            val customJsonString = gson.toJson(customJsonElement)
            val mapType = object : TypeToken<Map<String?, String?>?>() {}.type
            val customMap: Map<String?, String?> = gson.fromJson(customJsonString, mapType)
            val message = ShareRemoteMessage(data = customMap)
            // This block runs after onReceive has returned, so exceptions thrown inside it are not
            // caught by the catch below.
            GlobalScope.launch(Dispatchers.IO) {
                // Every message type depends on the self lookup succeeding; on Either.Error the
                // message is dropped.
                when (val selfResult = getSelfFromDBUseCase()) {
                    is Either.Success -> {
                        // Assumes a Success always carries a non-null self entity; a null one
                        // throws here.
                        val selfEntity = selfResult.data!!
                        // Both helpers are built for every message, even when its type uses
                        // neither of them.
                        val videoCallNotification = VideoCallNotification(context)
                        val chatMessageNotification = ChatMessagesNotification(
                            context,
                            insertUnreadChatMessageToDBUseCase,
                            getUnreadChatMessagesFromDBUseCase,
                            getUnreadChatMessageFromDBUseCase,
                            deleteUnreadChatMessageFromDBUseCase
                        )
                        when (message.type) {
                            ShareFireBaseMessageType.CHAT_MESSAGE -> {
                                // A chat message without chatGroupId is ignored; the id is
                                // converted to Int to check that group's notification setting.
                                message.chatGroupId?.let { chatGroupId ->
                                    if (pushNotificationViewModel.isChatGroupIdEnabledToShowPushNotification(
                                            chatGroupId.toInt(),
                                        )
                                    ) {
                                        chatMessageNotification.show(selfEntity, message)
                                    }
                                }
                            }
                            ShareFireBaseMessageType.CHAT_MESSAGE_DELETED -> {
                                message.chatGroupId?.let { chatGroupId ->
                                    if (pushNotificationViewModel.isChatGroupIdEnabledToShowPushNotification(
                                            chatGroupId.toInt(),
                                        )
                                    ) {
                                        // A deleted message redraws the group's notification,
                                        // under the same per-group check as a new message.
                                        chatMessageNotification.refresh(selfEntity, message)
                                    }
                                }
                            }
                            ShareFireBaseMessageType.CHAT_GROUP_DELETED, ShareFireBaseMessageType.CHAT_VIEWED_ALL -> {
                                // Dismissal for these types skips the per-group setting, so it
                                // also clears notifications of groups that are now muted.
                                chatMessageNotification.dismiss(message)
                            }
                            ShareFireBaseMessageType.JOIN_CALL_REQUEST,
                            ShareFireBaseMessageType.EXPERT_CALL_INVITATION,
                            ShareFireBaseMessageType.ACTIVE_CALL_ADDED,
                            ShareFireBaseMessageType.MY_USER_JOINED_CALL,
                            -> {
                                // The video-call setting gates only showing; the dismiss cases
                                // below run regardless of it.
                                if (pushNotificationViewModel.isVideoCallNotificationEnabled) {
                                    videoCallNotification.show(message)
                                }
                            }
                            ShareFireBaseMessageType.CALL_ADDED, ShareFireBaseMessageType.MY_USER_ADDED_TO_PLANNED_CALL -> {
                                PlannedVideoCallNotification(context).show(message)
                            }
                            ShareFireBaseMessageType.CALL_DELETED -> {
                                // The id used to dismiss depends on the type: CALL_DELETED carries
                                // it in objectId, while MY_USER_REMOVED_FROM_CALL uses callId.
                                PlannedVideoCallNotification(context).dismiss(message.objectId)
                            }
                            ShareFireBaseMessageType.MY_USER_REMOVED_FROM_CALL -> {
                                PlannedVideoCallNotification(context).dismiss(message.callId)
                            }
                            ShareFireBaseMessageType.EXPERT_CALL_ENDED,
                            ShareFireBaseMessageType.CALL_ENDED,
                            ShareFireBaseMessageType.WEBSOCKET_CURRENT_LOGGED_IN_USER_JOINED_CALL,
                            -> {
                                videoCallNotification.dismiss(message)
                            }
                            // Workflow notifications are shown with no settings check.
                            ShareFireBaseMessageType.WORKFLOW_ADDED -> {
                                NewWorkflowNotification(context).show(message)
                            }
                            ShareFireBaseMessageType.WORKFLOW_REMOVED -> {
                                RemovedWorkflowNotification(context).show(message)
                            }
                            ShareFireBaseMessageType.WORKFLOW_REVISION_RELEASED -> {
                                NewWorkflowVersionNotification(context).show(message)
                            }
                            else -> {}
                        }
                    }
                    is Either.Error -> {}
                }
            }
        } catch (e: Exception) {
            // Logs parsing failures and early returns' surrounding errors from the synchronous
            // part only.
            Timber.e(e)
        }
    }
}
