package de.gartania.share.mobile.notification

import android.app.IntentService
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.NavDeepLinkBuilder

import de.gartania.share.base.core.Either
import de.gartania.share.base.firebase.ShareRemoteMessage
import de.gartania.share.base.notification.builder.BaseNotificationBuilder
import de.gartania.share.base.notification.builder.BigTextNotificationBuilder
import de.gartania.share.base.usecases.GetSelfFromDBUseCase
import de.gartania.share.base.utility.getStringSafe
import de.gartania.share.base.viewmodel.WebSocketViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Class to show a VideoCall notification with all required data
 *
 * */
class VideoCallNotification(val context: Context) {

    /**
     * ShareNotificationChannelManager for displaying the VideoCallNotification
     * */
    private val channelManager = ShareNotificationChannelManager(context)

    /**
     * NotificationManager for displaying the VideoCallNotification
     * */
    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Function to show the VideoCallNotification
     *
     * @param shareRemoteMessage with all required data
     *
     * */
    fun show(shareRemoteMessage: ShareRemoteMessage) {
        // Nothing is shown when callId is missing; toInt() throws NumberFormatException if callId
        // is not numeric, and the parsed value doubles as notification id and PendingIntent
        // request code.
        shareRemoteMessage.callId?.toInt()?.also { callId->
            val bundle = Bundle().also {
                it.putInt("callId", callId)
            }

            // The answer action opens MainActivity on the launch screen with the callId argument,
            // so answering goes through the deep link instead of the service.
            val pendingIntent = NavDeepLinkBuilder(context)
                .setComponentName(MainActivity::class.java)
                .setGraph(R.xml.mobile_navigation)
                .setDestination(R.id.fragment_launch_screen)
                .setArguments(bundle)
                .createPendingIntent()

            // The reject intent carries the call id so the service can reject that call and cancel
            // the notification with the same id.
            val intent = Intent(this.context, VideoCallIntentService::class.java).apply {
                action = VideoCallIntentService.ACTION_REJECT
                putExtra(VideoCallIntentService.VIDEO_CALL_ID, callId)
            }

            val drawable: Drawable = context.packageManager
                .getApplicationIcon(context.packageName)
            val bitmap: Bitmap = drawable.toBitmap()

            BigTextNotificationBuilder(context, channelManager.videoCallChannel).apply {
                setTitle(context.getString(R.string.incoming_call))
                // The caller name is preferred; startedByUsername is the fallback when callerName
                // is null.
                val caller = if (shareRemoteMessage.callerName != null) {
                    shareRemoteMessage.callerName
                } else {
                    shareRemoteMessage.startedByUsername
                }
                setMessage(
                    context.getStringSafe(
                        R.string.ongoing_call_dialog_message,
                        caller
                    )
                )
                setSmallIcon(bitmap)
                setLargeIcon(bitmap)
                setOngoing(true)
                setCategory(BaseNotificationBuilder.Category.CALL)
                setActionRight(
                    BaseNotificationBuilder.NotificationActionBuilder(
                        context, R.drawable.ic_call_circle_green, R.string.answer, pendingIntent
                    )
                )
                // PendingIntent.FLAG_IMMUTABLE only exists from API 23, so older devices get the
                // same reject intent without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setActionLeft(
                        BaseNotificationBuilder.NotificationActionBuilder(
                            context,
                            R.drawable.ic_cancel,
                            R.string.reject,
                            PendingIntent.getService(
                                context,
                                callId,
                                intent,
                                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                    )
                } else {
                    setActionLeft(
                        BaseNotificationBuilder.NotificationActionBuilder(
                            context,
                            R.drawable.ic_cancel,
                            R.string.reject,
                            PendingIntent.getService(
                                context,
                                callId,
                                intent,
                                PendingIntent.FLAG_CANCEL_CURRENT
                            )
                        )
                    )
                }
            }.build().also { notification ->
                notificationManager.notify(callId, notification)
                // Cancels the notification 30 seconds after posting even though it is ongoing, so
                // an unanswered call does not stay in the shade; if it was already dismissed, the
                // cancel does nothing.
                setAutoDismissNotification(callId)
            }
        }
    }

    /**
     * Posts a one-shot delayed cancel for the given notification id; a later show() with the same
     * callId is still cancelled by the earlier pending callback.
     */
    private fun setAutoDismissNotification(callId: Int) {
        val handler = Handler(Looper.getMainLooper())
        // The callback runs on the main looper regardless of which thread called show().
        handler.postDelayed({
            notificationManager.cancel(callId)
        }, 30000)
    }

    /**
     * Returns null when callId is absent; a non-numeric callId throws like in show().
     */
    fun dismiss(shareRemoteMessage: ShareRemoteMessage) = shareRemoteMessage.callId?.toInt()?.let {
        notificationManager.cancel(it)
    }

    fun dismiss(callId: Int) {
        notificationManager.cancel(callId)
    }

    class VideoCallIntentService: IntentService("VideoCallIntentService"), KoinComponent {

        override fun onHandleIntent(intent: Intent?) {
            if (intent != null) {
                // A missing extra becomes -1, which is still passed on as the call id.
                rejectVideoCall(intent.getIntExtra(VIDEO_CALL_ID, -1))
            }
        }

        /**
         * Inject [WebSocketViewModel] to reject incoming VideoCalls
         *
         * */
        private val webSocketViewModel: WebSocketViewModel by inject()

        /**
         * Inject [GetSelfFromDBUseCase] to get data about self
         *
         * */
        private val getSelfFromDBUseCase: GetSelfFromDBUseCase by inject()

        /**
         * Function to dismiss the notification for the given [callId]
         *
         * @param callId of the notification that should be dismissed
         *
         * */
        private fun handleActionDismiss(callId: Int) {
            val notificationManager = NotificationManagerCompat.from(this@VideoCallIntentService)
            notificationManager.cancel(callId)
        }

        /**
         * Function to reject incoming VideoCall via the [callId]
         *
         * @param callId of the incoming VideoCall that should get rejected
         *
         * */
        private fun rejectVideoCall(callId: Int) {
            // The dismissal only happens when self was loaded; on Either.Error the notification
            // stays until the auto-dismiss fires.
            getSelfFromDBUseCase().let { self ->
                if (self is Either.Success) {
                    // Throws if a Success carries null data.
                    self.data!!.let { selfEntity ->
                        val authToken = selfEntity.authToken
                        // Without an auth token no reject is sent, but the notification is still
                        // cancelled.
                        if (authToken != null) {
                            webSocketViewModel.rejectVideoCall(selfEntity.id, authToken, callId)
                        }
                    }
                    handleActionDismiss(callId)
                } else if (self is Either.Error) {
                }
            }
        }

        companion object {
            /**
             * The action string is set on the reject intent; onHandleIntent does not check it, so
             * any intent with a call id is treated as a reject.
             */
            const val ACTION_REJECT = "de.gartania.share.mobile.notification.action.ACTION_REJECT"
            const val VIDEO_CALL_ID = "de.gartania.share.mobile.notification.VIDEO_CALL_ID"
        }
    }
}
