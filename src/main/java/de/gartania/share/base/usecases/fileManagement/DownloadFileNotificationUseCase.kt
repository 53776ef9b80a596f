/*
 * Builds and posts the notification for one FileDownloadService.DownloadFileInfo, using the
 * download's id as the notification id. invoke first makes sure the channel exists, then picks one
 * of three shapes: failed, finished at progress 100, or still running. A running download gets a
 * progress bar, a Cancel action and a delete intent. Both pending intents start
 * FileDownloadService with a "TASK" extra that names the request. cancelNotification lets callers
 * remove a notification by id.
 */
package de.gartania.share.base.usecases.fileManagement

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import de.gartania.share.base.R
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.fileManagement.FileDownloadService
import de.gartania.share.base.usecases.UseCase
import de.gartania.share.base.utility.getContentIntent
import de.gartania.share.base.utility.getIntentFlags
import de.gartania.share.base.utility.getProgressNotificationBuilder
import de.gartania.share.base.utility.getString

import org.koin.core.component.KoinComponent

class DownloadFileNotificationUseCase : UseCase, KoinComponent {

    companion object {
        /**
         * DOWNLOAD_ID is used as the channel id both when the channel is created and when the
         * notification is built; DOWNLOAD_CHANNEL is only the channel's visible name.
         */
        const val DOWNLOAD_CHANNEL = "DownloadChannel"
        const val DOWNLOAD_ID = "DownloadId"
        const val STOP_PENDING_INTENT_REQUEST_CODE = 0
        const val CANCEL_PENDING_INTENT_REQUEST_CODE = 1
    }

    /**
     * Each cancel intent uses the download id as its request code, so every download keeps its
     * own extras, including the download id.
     */
    private fun getCancelPendingIntent(downloadFileInfoId: Int): PendingIntent {
        val cancelIntentExtras = Bundle()
        cancelIntentExtras.putString(
            "TASK",
            "ACTION_CANCEL_DOWNLOAD"
        )
        cancelIntentExtras.putInt("DOWNLOAD_FILE_INFO_ID", downloadFileInfoId)
        val cancelIntent = Intent(ShareApp.context, FileDownloadService::class.java)
        // PendingIntent matching compares the action but not the extras, so this action keeps a
        // cancel intent distinct from the stop intent, which has no action.
        cancelIntent.action = "ACTION_CANCEL_DOWNLOAD"
        cancelIntent.putExtras(cancelIntentExtras)
        return PendingIntent.getService(
            ShareApp.context,
            downloadFileInfoId,
            cancelIntent,
            getIntentFlags()
        )
    }

    private fun getDownloadNotificationBuilder(
        fileName: String?,
        contentText: String?,
        max: Int = 0,
        progress: Int = 0
    ): NotificationCompat.Builder {
        // The title is the download string alone, or the download string followed by " - a.pdf"
        // when fileName is "a.pdf"; max and progress default to 0.
        return getProgressNotificationBuilder(
            DOWNLOAD_ID,
            getString(R.string.download) + if (fileName != null) " - $fileName" else "",
            contentText,
            max,
            progress
        )
    }

    /**
     * The stop intent uses the fixed request code 0 and has no extras that belong to one download,
     * so all running downloads share a single stop intent.
     */
    private fun getStopPendingIntent(): PendingIntent {
        val downloadServiceStopBundle = Bundle()
        downloadServiceStopBundle.putString(
            "TASK",
            "ACTION_STOP_DOWNLOAD_SERVICE"
        )
        val downloadServiceStopIntent = Intent(ShareApp.context, FileDownloadService::class.java)
        downloadServiceStopIntent.putExtras(downloadServiceStopBundle)
        return PendingIntent.getService(
            ShareApp.context, STOP_PENDING_INTENT_REQUEST_CODE, downloadServiceStopIntent,
            getIntentFlags()
        )
    }

    private fun setDownloadFileNotificationChannel(manager: NotificationManager) {
        // Notification channels exist only from API 26. Creating a channel that already exists
        // keeps its current settings, so calling this on every invoke is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    DOWNLOAD_ID,
                    DOWNLOAD_CHANNEL,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    fun cancelNotification(
        notificationManager: NotificationManager,
        notificationId: Int

    ){
        notificationManager.cancel(notificationId)
    }

    fun invoke(
        notificationManager: NotificationManager, downloadFileInfo: FileDownloadService.DownloadFileInfo
    ) {
        setDownloadFileNotificationChannel(notificationManager)
        val notification: NotificationCompat.Builder
        // failed is checked first, so a download that failed at progress 100 still shows the
        // failure.
        if (downloadFileInfo.failed) {
            // The old progress notification is removed first, and the replacement leaves max and
            // progress at 0 and has no Cancel action.
            notificationManager.cancel(downloadFileInfo.id)
            notification = getDownloadNotificationBuilder(
                downloadFileInfo.fileEntity.name,
                downloadFileInfo.message
            )
        } else if (downloadFileInfo.progress == 100) {
            // Only a progress of exactly 100 counts as finished, and only this branch adds the
            // content intent.
            notificationManager.cancel(downloadFileInfo.id)
            notification = getDownloadNotificationBuilder(
                downloadFileInfo.fileEntity.name,
                downloadFileInfo.message
            )
                .setContentIntent(
                    getContentIntent()
                )
        } else {
            // max is 100, so progress is read as a percentage; for example, 42 shows 42 of 100.
            // The delete intent fires when the user dismisses the notification.
            notification = getDownloadNotificationBuilder(
                downloadFileInfo.fileEntity.name,
                downloadFileInfo.message,
                100,
                downloadFileInfo.progress
            )
                .addAction(
                    0,
                    ShareApp.context.getString(R.string.cancel),
                    getCancelPendingIntent(downloadFileInfo.id)
                ).setDeleteIntent(getStopPendingIntent())
        }
        // notify with an id that is already showing replaces that notification, so each update to
        // a download overwrites its previous state.
        notificationManager.notify(downloadFileInfo.id, notification.build())
    }
}
