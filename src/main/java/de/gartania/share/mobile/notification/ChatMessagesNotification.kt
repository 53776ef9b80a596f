package de.gartania.share.mobile.notification

import android.content.Context
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.NavDeepLinkBuilder

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.UnreadChatMessageEntity
import de.gartania.share.base.firebase.ShareRemoteMessage
import de.gartania.share.base.notification.builder.BigTextNotificationBuilder
import de.gartania.share.base.usecases.DeleteUnreadChatMessageFromDBUseCase
import de.gartania.share.base.usecases.GetUnreadChatMessageFromDBUseCase
import de.gartania.share.base.usecases.GetUnreadChatMessagesFromDBUseCase
import de.gartania.share.base.usecases.InsertUnreadChatMessageToDBUseCase
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * One notification per chat group, keyed by the chat group id. The group's unread messages (the
 * message id is the push's objectId) are kept in the database, so a deleted message can be taken
 * out of the count and a read group cleared. Database work runs on the IO dispatcher.
 */
class ChatMessagesNotification(
    val context: Context,
    private val insertUnreadChatMessageToDBUseCase: InsertUnreadChatMessageToDBUseCase,
    private val getUnreadChatMessagesFromDBUseCase: GetUnreadChatMessagesFromDBUseCase,
    private val getUnreadChatMessageFromDBUseCase: GetUnreadChatMessageFromDBUseCase,
    private val deleteUnreadChatMessageFromDBUseCase: DeleteUnreadChatMessageFromDBUseCase
) {
    private val channelManager = ShareNotificationChannelManager(context)

    private val notificationManager = NotificationManagerCompat.from(context)

    /** Stores the message as unread and shows it; the user's own messages are not shown. */
    fun show(selfEntity: SelfEntity, shareRemoteMessage: ShareRemoteMessage) {
        val chatGroupId = shareRemoteMessage.chatGroupId?.toInt() ?: return
        val chatMessageId = shareRemoteMessage.objectId ?: return
        if (shareRemoteMessage.senderName == selfEntity.username) return

        GlobalScope.launch(Dispatchers.IO) {
            insertUnreadChatMessageToDBUseCase(
                UnreadChatMessageEntity(chatGroupId, chatMessageId, shareRemoteMessage.isDirectChat)
            )
            notify(chatGroupId, shareRemoteMessage.senderName ?: context.getString(R.string.chats), shareRemoteMessage.message)
        }
    }

    /**
     * A message was deleted: it leaves the unread ones, and the group's notification then shows
     * how many are left, or goes away when none are.
     */
    fun refresh(selfEntity: SelfEntity, shareRemoteMessage: ShareRemoteMessage) {
        val chatGroupId = shareRemoteMessage.chatGroupId?.toInt() ?: return
        val chatMessageId = shareRemoteMessage.objectId ?: return

        GlobalScope.launch(Dispatchers.IO) {
            val deleted = getUnreadChatMessageFromDBUseCase(chatMessageId)
            if (deleted is Either.Success) {
                deleteUnreadChatMessageFromDBUseCase(deleted.data)
                val unread = getUnreadChatMessagesFromDBUseCase(chatGroupId)
                if (unread is Either.Success && unread.data.isNotEmpty()) {
                    notify(
                        chatGroupId,
                        context.getString(R.string.chats),
                        context.getString(R.string.unread_chat_messages, unread.data.size)
                    )
                } else {
                    notificationManager.cancel(chatGroupId)
                }
            }
        }
    }

    /** The group was read or deleted: its unread messages and its notification go away. */
    fun dismiss(shareRemoteMessage: ShareRemoteMessage) {
        val chatGroupId = shareRemoteMessage.chatGroupId?.toInt() ?: return
        notificationManager.cancel(chatGroupId)
        GlobalScope.launch(Dispatchers.IO) {
            deleteUnreadChatMessageFromDBUseCase(chatGroupId)
        }
    }

    private fun notify(chatGroupId: Int, title: String, message: String?) {
        val intent = NavDeepLinkBuilder(context)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.mobile_navigation)
            .setDestination(R.id.fragment_launch_screen)
            .setArguments(Bundle().apply { putInt("chatGroupId", chatGroupId) })
            .createPendingIntent()

        val appIconBitmap = context.packageManager.getApplicationIcon(context.packageName).toBitmap()

        val notificationBuilder = BigTextNotificationBuilder(context, channelManager.newMessageChannel).apply {
            setTitle(title)
            setMessage(message)
            setSmallIcon(appIconBitmap)
            setLargeIcon(appIconBitmap)
            setNotifyPendingIntent(intent)
        }

        notificationManager.notify(chatGroupId, notificationBuilder.build())
    }
}
