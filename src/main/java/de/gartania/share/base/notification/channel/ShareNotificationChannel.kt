/*
 * Describes one notification channel and registers it with the system NotificationManager while
 * the object is being constructed, but only on API 26 and newer. The nested enums turn the
 * constructor arguments into platform constants. An optional sound resource becomes a resource URI
 * played with notification-ringtone audio attributes, and an optional vibration setting is
 * expanded into a pattern array. Below API 26 nothing is registered and the channel id is reported
 * as null.
 */
package de.gartania.share.base.notification.channel

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build

class ShareNotificationChannel(
    val context: Context,
    private var id: String,
    val name: CharSequence,
    val description: String,
    val channelGroup: ShareNotificationChannelGroup,
    val importance: Importance,
    val lockVisibility: LockVisibility = LockVisibility.PUBLIC,
    val vibratePattern: VibratePattern? = null,
    val soundRes: Int? = null,
    val audioStreamType: AudioStreamType = AudioStreamType.RING
) {

    enum class Importance(val value: Int) {
        NONE(NotificationManager.IMPORTANCE_NONE),
        MIN(NotificationManager.IMPORTANCE_MIN),
        LOW(NotificationManager.IMPORTANCE_LOW),
        DEFAULT(NotificationManager.IMPORTANCE_DEFAULT),
        HIGH(NotificationManager.IMPORTANCE_HIGH),
        MAX(NotificationManager.IMPORTANCE_MAX),
        UNSPECIFIED(NotificationManager.IMPORTANCE_UNSPECIFIED);

        companion object {
            /**
             * Searches the entries in order and returns null when no constant carries the given
             * int.
             */
            fun get(value: Int): Importance? {
                return values().firstOrNull { t -> t.value == value }
            }
        }
    }

    enum class LockVisibility(val value: Int) {
        PRIVATE(Notification.VISIBILITY_PRIVATE),
        PUBLIC(Notification.VISIBILITY_PUBLIC),
        SECRET(Notification.VISIBILITY_SECRET);

        companion object {
            fun get(value: Int): LockVisibility? {
                return values().firstOrNull { t -> t.value == value }
            }
        }
    }

    class VibratePattern(val vibrateMilliSeconds: Long, val vibrateCount: Int) {
        val pattern: LongArray
            get() {
                // Repeats one duration 2 × vibrateCount times, and platform patterns alternate
                // pause and vibration, so 300 ms with count 2 gives [300, 300, 300, 300]: two
                // vibrations, each after a 300 ms pause. A count of 0 gives an empty array.
                val listSize = vibrateCount.times(2)
                val longArray = LongArray(listSize)
                for (i in 0 until listSize) {
                    longArray[i] = vibrateMilliSeconds
                }

                return longArray
            }
    }

    enum class AudioStreamType(val value: Int) {
        RING(AudioManager.STREAM_RING),
        ALARM(AudioManager.STREAM_ALARM),
        NOTIFICATION(AudioManager.STREAM_NOTIFICATION);

        companion object {
            fun get(value: Int): AudioStreamType? {
                return values().firstOrNull { t -> t.value == value }
            }
        }
    }

    /**
     * This and soundUri are declared above init so that they are already initialized when init
     * reads them; declared below it, they would still be null there.
     */
    val audioAttributes: AudioAttributes =
        AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setLegacyStreamType(audioStreamType.value)
            .build()

    val soundUri: Uri? = soundRes?.let {
        Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + it)
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(id, name, importance.value)
            channel.description = description
            channel.lockscreenVisibility = lockVisibility.value
            channel.group = channelGroup.id

            soundRes?.let {
                channel.setSound(
                    soundUri,
                    audioAttributes
                )
            }

            // With no pattern, the vibration pattern is set to null and vibration is switched off
            // entirely.
            channel.vibrationPattern = vibratePattern?.let { vibratePattern.pattern }
            channel.enableVibration(vibratePattern != null)

            createNotificationChannel(channel)
        }
    }

    fun createNotificationChannel(notificationChannel: NotificationChannel) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Returns null below API 26, where init created no channel.
     */
    fun getChannelId(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            id
        } else {
            null
        }
    }
}
