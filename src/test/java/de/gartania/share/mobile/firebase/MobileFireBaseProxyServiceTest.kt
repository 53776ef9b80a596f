/*
 * Hands push messages to the app's Firebase messaging service as delivered data fields and checks
 * the notifications it posts. A user is logged in first, and a service instance is built for each
 * message. The notification id is the number the message carries: callId "1" gives notification 1,
 * chatGroupId "1" gives 1 and callId "5" gives 5. The call test also follows the Reject action
 * through the intent service it starts, until the notification is removed.
 */
package de.gartania.share.mobile.firebase

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import de.gartania.share.mobile.R
import de.gartania.share.mobile.notification.ShareNotificationChannelManager
import de.gartania.share.mobile.notification.VideoCallNotification
import de.gartania.share.testing.await
import de.gartania.share.testing.StandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push messages handed to the app's messaging service as Firebase delivers them, and the notifications they raise. */
@RunWith(RobolectricTestRunner::class)
class MobileFireBaseProxyServiceTest {
    @get:Rule val standIn = StandIn()

    /**
     * Both fields are read when the class is built; the notification manager is the one whose
     * shadow lists posted notifications.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val notifications = context.getSystemService(NotificationManager::class.java)

    @Before fun launcherIcon() {
        // the host's part: the launcher's icon of the app (the notifications show it)
        val icon = BitmapDrawable(context.resources, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888))
        shadowOf(context.packageManager).setApplicationIcon(context.packageName, icon)
    }

    /**
     * Every delivery builds and creates a new service instance, and the pairs become the message's
     * data fields.
     */
    private fun deliver(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(MobileFireBaseProxyService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
    }

    /**
     * Polls the shadow until a notification with this id has been posted, then returns it.
     */
    private fun awaitNotification(id: Int): Notification = await("notification $id") { shadowOf(notifications).getNotification(id) }

    @Test fun callPushShowsIncomingCallWithAnswerAndReject() {
        runBlocking(Dispatchers.IO) { standIn.login("ben") } // the service hands messages on only with a stored self
        deliver("type" to "activeCallAdded", "callId" to "1", "callerName" to "Anna Berger")
        val n = awaitNotification(1)
        assertEquals("Incoming call", n.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Anna Berger"))
        // The actions come in this order, so index 0 below is Reject.
        assertEquals(listOf("Reject", "Answer"), n.actions.map { it.title.toString() })
        val channel = notifications.getNotificationChannel(n.channelId) // the video-call channel rings with the app's own sound
        assertEquals(ShareNotificationChannelManager.NOTIFICATION_CHANNEL_VIDEO_CALL_ID, channel.id)
        // The expected sound URI is built from the package name and the raw ring resource id.
        assertEquals("android.resource://${context.packageName}/${R.raw.ring}", channel.sound.toString())

        // Reject: the app's intent service rejects the call and takes the notification away
        n.actions[0].actionIntent.send()
        // The action's PendingIntent starts a service that Robolectric only records; that intent
        // is used to build and run the service by hand.
        val reject = shadowOf(context as android.app.Application).nextStartedService
        Robolectric.buildService(VideoCallNotification.VideoCallIntentService::class.java, reject).create().startCommand(0, 1)
        // true.takeIf gives null while the notification still exists, so the wait ends only when
        // it is gone.
        await("notification gone") { true.takeIf { shadowOf(notifications).getNotification(1) == null } }
    }

    @Test fun chatPushShowsChatNotificationButNotOwnMessages() {
        runBlocking(Dispatchers.IO) { standIn.login("ben") }
        // The first message comes from the logged-in user and raises nothing; both share chat
        // group 1, so notification 1 must be the second message's.
        deliver("type" to "chatMessage", "chatGroupId" to "1", "objectId" to "7", "senderName" to "ben", "message" to "mine")
        deliver("type" to "chatMessage", "chatGroupId" to "1", "objectId" to "8", "senderName" to "anna", "message" to "Pump is fixed")
        val n = awaitNotification(1)
        assertEquals("anna", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Pump is fixed", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test fun plannedCallPushTellsItsStartTimeAndWhoAddedIt() {
        runBlocking(Dispatchers.IO) { standIn.login("ben") }
        // callId "5" makes this notification 5; the start time is rendered in the device's zone.
        deliver("type" to "myUserAddedToPlannedCall", "callId" to "5", "scheduledStart" to "2026-03-01T11:00:00Z", "addedByUserUsername" to "anna")
        val text = awaitNotification(5).extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        // the time is shown in the device's zone; noon-ish UTC keeps the day in every usual zone
        assertTrue(text, text.startsWith("Video call on 01.03.2026 ") && text.endsWith(", added by anna"))
    }
}
