/*
 * Same flow as the new-workflow notification, with the workflow-version channel and title: it
 * builds a deep link to the launch screen with the workflow id and posts a notification with the
 * app icon.
 */
package de.gartania.share.mobile.notification

import android.content.Context
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.NavDeepLinkBuilder

import de.gartania.share.base.firebase.ShareRemoteMessage
import de.gartania.share.base.notification.builder.BaseNotificationBuilder
import de.gartania.share.base.notification.builder.BigTextNotificationBuilder
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R

/**
 * Posts the notification for a newly released workflow revision, keyed by the workflow id; tapping opens MainActivity at the
 * launch screen with the workflowId argument.
 */
class NewWorkflowVersionNotification(val context: Context) {
    private val channelManager = ShareNotificationChannelManager(context)

    private val notificationManager = NotificationManagerCompat.from(context)

    fun show(shareRemoteMessage: ShareRemoteMessage) {
        // A null id posts nothing; toInt throws NumberFormatException for a non-numeric id.
        val id = shareRemoteMessage.workflowId?.toInt()

        if (id != null) {
            val intent = NavDeepLinkBuilder(context)
                .setComponentName(MainActivity::class.java)
                .setGraph(R.navigation.mobile_navigation)
                .setDestination(R.id.fragment_launch_screen)
                .setArguments(Bundle().apply { putInt("workflowId", id) })
                .createPendingIntent()

            // The application icon is loaded on each call and turned into a bitmap for both icons.
            val appIconBitmap = context.packageManager.getApplicationIcon(context.packageName).toBitmap()

            val notificationBuilder = BigTextNotificationBuilder(context, channelManager.newWorkflowVersionChannel).apply {
                setTitle(context.getString(R.string.notification_channel_new_workflow_version_name))
                setMessage(shareRemoteMessage.workflowMessage)
                setSmallIcon(appIconBitmap)
                setLargeIcon(appIconBitmap)
                setCategory(BaseNotificationBuilder.Category.ALARM)
                setNotifyPendingIntent(intent)
            }

            // The id is the workflow id without a tag, so within the app this replaces any shown
            // notification for the same workflow, including a new-workflow one.
            notificationManager.notify(id, notificationBuilder.build())
        }
    }
}
