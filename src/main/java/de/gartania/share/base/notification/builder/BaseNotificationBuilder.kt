package de.gartania.share.base.notification.builder

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import de.gartania.share.base.notification.channel.ShareNotificationChannel

/**
 * Collects the parts of a notification posted on the given channel; build() puts them together,
 * with the left action placed before the right one.
 */
abstract class BaseNotificationBuilder(val context: Context, channel: ShareNotificationChannel) {

    enum class Category(val value: String) {
        CALL(NotificationCompat.CATEGORY_CALL),
        ALARM(NotificationCompat.CATEGORY_ALARM)
    }

    /** One notification button: icon, title and the intent it fires. */
    class NotificationActionBuilder(
        context: Context,
        @DrawableRes icon: Int,
        @StringRes title: Int,
        pendingIntent: PendingIntent
    ) {
        val action: NotificationCompat.Action =
            NotificationCompat.Action.Builder(icon, context.getString(title), pendingIntent).build()
    }

    protected val builder: NotificationCompat.Builder =
        NotificationCompat.Builder(context, channel.getChannelId() ?: "").setAutoCancel(true)

    private var actionLeft: NotificationActionBuilder? = null
    private var actionRight: NotificationActionBuilder? = null

    fun setTitle(title: String?) {
        builder.setContentTitle(title)
    }

    open fun setMessage(message: String?) {
        builder.setContentText(message)
    }

    fun setSmallIcon(icon: Bitmap) {
        builder.setSmallIcon(IconCompat.createWithBitmap(icon))
    }

    fun setLargeIcon(icon: Bitmap) {
        builder.setLargeIcon(icon)
    }

    fun setOngoing(ongoing: Boolean) {
        builder.setOngoing(ongoing)
    }

    fun setCategory(category: Category) {
        builder.setCategory(category.value)
    }

    fun setActionLeft(action: NotificationActionBuilder) {
        actionLeft = action
    }

    fun setActionRight(action: NotificationActionBuilder) {
        actionRight = action
    }

    fun setNotifyPendingIntent(pendingIntent: PendingIntent) {
        builder.setContentIntent(pendingIntent)
    }

    open fun build(): Notification {
        actionLeft?.let { builder.addAction(it.action) }
        actionRight?.let { builder.addAction(it.action) }
        return builder.build()
    }
}
