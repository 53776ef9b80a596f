/*
 * Registers a notification channel group with the NotificationManager during construction, on API
 * 26 and newer. Below that it only holds the id and name, and channels read the id to join the
 * group.
 */
package de.gartania.share.base.notification.channel

import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build

class ShareNotificationChannelGroup(val context: Context, val id: String, val name: String) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannelGroup(
                NotificationChannelGroup(
                    id,
                    name
                )
            )
        }
    }
}
