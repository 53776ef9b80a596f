/*
 * Cancels a running download and cleans up after it. It sets the cancel flag on the injected
 * WriteResponseIntoFileUseCase, then deletes the partly written file, using the local path when
 * there is one and the content uri otherwise. It then records the error on the file's database row
 * and leaves that row as NOT_DOWNLOADED. Last, it marks the DownloadFileInfo as failed and reposts
 * its notification through DownloadFileNotificationUseCase.
 */
package de.gartania.share.base.usecases.fileManagement

import android.app.NotificationManager
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import de.gartania.share.base.R
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.FileServiceException
import de.gartania.share.base.fileManagement.FileDownloadService
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.usecases.UseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import java.io.File

class CancelDownloadUseCase : UseCase, KoinComponent {

    private val writeResponseIntoFileUseCase: WriteResponseIntoFileUseCase by inject()
    private val downloadFileNotificationUseCase: DownloadFileNotificationUseCase by inject()
    private val shareDatabase: ShareDatabase by inject()

    fun invoke(
        notificationManager: NotificationManager, downloadFileInfo: FileDownloadService.DownloadFileInfo,
        exceptionMessage: String,
        backtrace: String
    ) {
        val currentFileEntity = downloadFileInfo.fileEntity
        // The flag is a field on the injected use case instance, and this method never resets it.
        writeResponseIntoFileUseCase.cancelDownload = true

        val filePath = currentFileEntity.filePath
        if(filePath.isNullOrEmpty()){
            // No local path: remove the file through its content uri instead
            val fileUri = currentFileEntity.uri
            // fromSingleUri may give null, and the safe call then skips the delete; the result of
            // delete is ignored.
            val file = DocumentFile.fromSingleUri(ShareApp.context, Uri.parse(fileUri))
            file?.delete()

        }
        else {
            // The exists check keeps delete from running on a file that was never created.
            val file = File(filePath!!)
            if (file.exists()) file.delete()
        }

        val exception = FileServiceException(
            null,
            exceptionMessage,
            backtrace
        )
        // Every database call here uses id with !!, so a FileEntity without an id throws before
        // any row is changed.
        shareDatabase.fileDao()
            .updateFileException(
                currentFileEntity.id!!,
                exception
            )
        // The two status writes run in this order, so the row ends as NOT_DOWNLOADED.
        shareDatabase.fileDao().updateStatus(currentFileEntity.id!!, FileEntity.Status.DOWNLOAD_FAILED)
        shareDatabase.fileDao().updateStatus(currentFileEntity.id!!, FileEntity.Status.NOT_DOWNLOADED)
        // Setting failed sends the notification use case down its failed branch: the old
        // notification is cancelled and a new one is posted with this message and no Cancel
        // action.
        downloadFileInfo.failed = true
        downloadFileInfo.message = ShareApp.context.getString(R.string.process_cancelled)
        downloadFileNotificationUseCase.invoke(
            notificationManager,
            downloadFileInfo
        )
    }
}
