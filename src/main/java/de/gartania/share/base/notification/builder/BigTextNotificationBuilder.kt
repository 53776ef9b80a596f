package de.gartania.share.base.notification.builder

import android.content.Context
import androidx.core.app.NotificationCompat
import de.gartania.share.base.notification.channel.ShareNotificationChannel

/** A notification whose message is shown in full when expanded. */
class BigTextNotificationBuilder(context: Context, channel: ShareNotificationChannel) :
    BaseNotificationBuilder(context, channel) {

    override fun setMessage(message: String?) {
        super.setMessage(message)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
    }
}
