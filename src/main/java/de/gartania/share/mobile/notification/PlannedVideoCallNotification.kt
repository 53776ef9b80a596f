package de.gartania.share.mobile.notification

import android.content.Context
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.NavDeepLinkBuilder

import de.gartania.share.base.firebase.ShareRemoteMessage
import de.gartania.share.base.notification.builder.BaseNotificationBuilder
import de.gartania.share.base.notification.builder.BigTextNotificationBuilder
import de.gartania.share.base.utility.getString
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

import org.threeten.bp.format.DateTimeFormatter

/**
 * Posts and cancels the notification for a planned video call, keyed by the call id, so dismiss
 * with the same id removes it.
 */
class PlannedVideoCallNotification(val context: Context) {

    private val channelManager = ShareNotificationChannelManager(context)

    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Parses an ISO-8601 zoned timestamp and shows it in the device zone, e.g. "2024-03-01T09:30Z"
     * becomes "01.03.2024 10:30" on a device at UTC+1. A malformed string throws
     * DateTimeParseException out of show.
     */
    private fun getScheduledStartTime(scheduledStart: String): String {
        val scheduledStartZoneDateTime = ZonedDateTime.parse(scheduledStart)
            .withZoneSameInstant(ZoneId.systemDefault())
        return DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
            .format(scheduledStartZoneDateTime)
    }

    /**
     * A null id means there is nothing to cancel, so the call is skipped.
     */
    fun dismiss(callId: Int?) {
        if (callId != null) {
            notificationManager.cancel(callId)
        }
    }

    fun show(shareRemoteMessage: ShareRemoteMessage) {
        val id = shareRemoteMessage.callId

        // Without a call id no notification is posted, because the id is both the notification id
        // and the deep-link argument.
        if (id != null) {
            val bundle = Bundle().apply {
                putInt("plannedCallId", id)
            }

            // Tapping opens MainActivity at the launch screen with plannedCallId in the arguments.
            val intent = NavDeepLinkBuilder(context)
                .setComponentName(MainActivity::class.java)
                .setGraph(R.xml.mobile_navigation)
                .setDestination(R.id.fragment_launch_screen)
                .setArguments(bundle)
                .createPendingIntent()

            val appIcon = context.getPackageManager().getApplicationIcon(context.getPackageName())
            val appIconBitmap = appIcon.toBitmap()

            val notificationBuilder = BigTextNotificationBuilder(context, channelManager.plannedVideoCallChannel).apply {
                setTitle(context.getString(R.string.notification_channel_planned_video_call_name))
                // An empty or null call name falls back to the generic video call label.
                setMessage(
                    context.getString(
                        R.string.planned_video_call_message,
                        shareRemoteMessage.callName.takeIf { callName -> !callName.isNullOrEmpty() } ?: getString(R.string.video_call),
                        getScheduledStartTime(shareRemoteMessage.scheduledStart),
                        shareRemoteMessage.addedByUserUsername
                    )
                )
                // The same app icon bitmap serves as both small and large icon.
                setSmallIcon(appIconBitmap)
                setLargeIcon(appIconBitmap)
                setCategory(BaseNotificationBuilder.Category.ALARM)
                setNotifyPendingIntent(intent)
            }

            notificationManager.notify(id, notificationBuilder.build())
        }
    }
}
