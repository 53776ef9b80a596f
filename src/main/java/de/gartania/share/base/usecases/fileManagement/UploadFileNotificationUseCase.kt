/*
 * Builds and posts the notification for one file upload, keyed by the upload's id so that each
 * call replaces the previous one. invoke first ensures the channel exists, then picks one of three
 * states from UploadFileInfo: failed, finished at progress 100, or in progress with a bar, a
 * cancel action and a delete intent. The cancel and stop actions are service PendingIntents for
 * FileUploadService, told apart by their TASK extra. The shown file name comes from the URI string
 * in the info's bundle.
 */
package de.gartania.share.base.usecases.fileManagement

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import de.gartania.share.base.R
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.fileManagement.FileUploadService
import de.gartania.share.base.fileManagement.FileUploadService.UploadFileInfo
import de.gartania.share.base.usecases.UseCase
import de.gartania.share.base.utility.getContentIntent
import de.gartania.share.base.utility.getFileName
import de.gartania.share.base.utility.getProgressNotificationBuilder
import de.gartania.share.base.utility.getString
import de.gartania.share.base.utility.getIntentFlags
import org.koin.core.component.KoinComponent

class UploadFileNotificationUseCase : UseCase, KoinComponent {

    /**
     * Asks FileUploadService to cancel one upload. The id travels both as an extra and in a data
     * URI, e.g. id 42 gives upload:42.
     */
    private fun getCancelPendingIntent(uploadFileInfoId: Int): PendingIntent {
        val bundle = Bundle().apply {
            putString("TASK", "ACTION_CANCEL_UPLOAD")
            putInt("UPLOAD_FILE_INFO_ID", uploadFileInfoId)
        }

        val cancelUploadIntent = Intent(ShareApp.context, FileUploadService::class.java).apply {
            putExtras(bundle)
            data = Uri.fromParts("upload", uploadFileInfoId.toString(), null)
        }

        // Every cancel intent shares one request code, so the intent data carries the upload id
        // to keep the pending intent of each upload distinct with its own extras.
        return PendingIntent.getService(
            ShareApp.context,
            CANCEL_PENDING_INTENT_REQUEST_CODE,
            cancelUploadIntent,
            getIntentFlags()
        )
    }

    /**
     * Asks FileUploadService to stop. It carries no id or data, so every call builds the same
     * intent under request code 2.
     */
    private fun getStopPendingIntent(): PendingIntent {
        val bundle = Bundle().apply {
            putString("TASK", "ACTION_STOP_UPLOAD_SERVICE")
        }

        val stopIntent = Intent(ShareApp.context, FileUploadService::class.java).apply {
            putExtras(bundle)
        }

        return PendingIntent.getService(
            ShareApp.context,
            STOP_PENDING_INTENT_REQUEST_CODE,
            stopIntent,
            getIntentFlags()
        )
    }

    /**
     * The title is the upload string, plus " - name" when fileName is not null, e.g. " -
     * report.pdf". max and progress default to 0 for the failed and finished states, which show no
     * bar.
     */
    private fun getUploadNotificationBuilder(
        fileName: String?, contentText: String?, max: Int = 0, progress: Int = 0
    ) = getProgressNotificationBuilder(
        UPLOAD_ID,
        getString(R.string.upload) + (fileName?.let { " - $it" } ?: ""),
        contentText,
        max,
        progress
    )

    /**
     * Channels exist only from Android O, and creating an existing channel id again does not add a
     * duplicate, so this runs on every update.
     */
    private fun setUploadFileNotificationChannel(manager: NotificationManager) {
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val name = UPLOAD_CHANNEL
            val channel = NotificationChannel(
                UPLOAD_ID, name,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            manager.createNotificationChannel(channel)
        }
    }

    fun cancelNotification(notificationManager: NotificationManager, notificationId: Int) {
        return notificationManager.cancel(notificationId)
    }

    /**
     * The bundle of uploadFileInfo must hold a String under key URI, or the cast in each branch
     * throws.
     */
    operator fun invoke(
        notificationManager: NotificationManager,
        uploadFileInfo: UploadFileInfo
    ) {
        setUploadFileNotificationChannel(notificationManager)

        // A failed upload first removes the old notification under its id, then posts one without
        // a bar and with the message as text.
        val notification = if (uploadFileInfo.failed) {
            cancelNotification(
                notificationManager,
                uploadFileInfo.id
            )
            getUploadNotificationBuilder(
                Uri.parse(uploadFileInfo.bundle.get("URI") as String).getFileName(),
                contentText = uploadFileInfo.message
            )
        } else {
            // Only progress 100 counts as done: the old notification is cancelled and the new one
            // gets the intent from getContentIntent. Any other value, such as 42, shows a bar at
            // 42 of 100.
            if (uploadFileInfo.progress == 100) {
                cancelNotification(
                    notificationManager,
                    uploadFileInfo.id
                )
                getUploadNotificationBuilder(
                    Uri.parse(uploadFileInfo.bundle.get("URI") as String).getFileName(),
                    contentText = uploadFileInfo.message
                ).setContentIntent(getContentIntent())
            } else {
                // While uploading, the notification carries a cancel action for this upload id,
                // and the delete intent receives the stop intent.
                getUploadNotificationBuilder(
                    Uri.parse(uploadFileInfo.bundle.get("URI") as String).getFileName(),
                    contentText = uploadFileInfo.message,
                    max = 100,
                    progress = uploadFileInfo.progress
                )
                    .addAction(
                        0,
                        ShareApp.context.getString(R.string.cancel),
                        getCancelPendingIntent(uploadFileInfo.id)
                    )
                    .setDeleteIntent(getStopPendingIntent())
            }
        }
        // The upload id is also the notification id, so an in-progress update replaces the
        // previous one in place.
        notificationManager.notify(uploadFileInfo.id, notification.build())
    }

    companion object {
        const val UPLOAD_ID = "UploadId"
        const val UPLOAD_CHANNEL = "UploadChannel"

        /**
         * Distinct request codes keep the stop and cancel PendingIntents apart.
         */
        const val STOP_PENDING_INTENT_REQUEST_CODE = 2
        const val CANCEL_PENDING_INTENT_REQUEST_CODE = 3
    }
}
