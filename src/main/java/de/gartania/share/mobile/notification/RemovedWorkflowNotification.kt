/*
 * Posts and cancels the notification that tells the user a workflow was removed. It is keyed by
 * the message's workflowId converted with toInt(). show puts the message's workflowMessage text
 * under a fixed title on the removed-workflow channel and sets no tap action. Either dismiss
 * overload cancels the id that show used.
 */
package de.gartania.share.mobile.notification

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap

import de.gartania.share.base.firebase.ShareRemoteMessage
import de.gartania.share.base.notification.builder.BaseNotificationBuilder
import de.gartania.share.base.notification.builder.BigTextNotificationBuilder
import de.gartania.share.base.utility.getString
import de.gartania.share.mobile.R

class RemovedWorkflowNotification(val context: Context) {
    private val channelManager = ShareNotificationChannelManager(context)

    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Returns null when the message has no workflowId and nothing was cancelled; otherwise it
     * cancels that id and returns Unit.
     */
    fun dismiss(shareRemoteMessage: ShareRemoteMessage): Unit? {
        val id = shareRemoteMessage.workflowId?.toInt()

        return if (id != null) {
            dismiss(id)
        } else {
            null
        }
    }

    fun dismiss(id: Int) {
        notificationManager.cancel(id)
    }

    fun show(shareRemoteMessage: ShareRemoteMessage) {
        val id = shareRemoteMessage.workflowId?.toInt()

        // Messages without a workflowId post nothing, and a repeated id replaces the notification
        // already shown.
        if (id != null) {
            val appIcon = context.getPackageManager().getApplicationIcon(context.getPackageName())
            val appIconBitmap = appIcon.toBitmap()

            val notificationBuilder = BigTextNotificationBuilder(context, channelManager.removedWorkflowChannel).apply {
                setTitle(getString(R.string.notification_channel_removed_workflow_name))
                setMessage(shareRemoteMessage.workflowMessage)
                setSmallIcon(appIconBitmap)
                setLargeIcon(appIconBitmap)
                setCategory(BaseNotificationBuilder.Category.ALARM)
            }

            notificationManager.notify(id, notificationBuilder.build())
        }
    }
}
