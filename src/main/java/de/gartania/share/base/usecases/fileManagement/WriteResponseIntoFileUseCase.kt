/*
 * Streams an HTTP response body into a local file in chunks, recording DOWNLOADING status and
 * percentage progress in the database and, depending on the entity's notification setting, posting
 * progress notifications. The loop checks the mutable cancelDownload flag between chunks. If it is
 * set, or anything throws, the streams are closed, the cancel use case reports the outcome and
 * false is returned. On success the file may go to the downloads-folder mover, then the path and
 * DOWNLOADED status are stored and true is returned.
 */
package de.gartania.share.base.usecases.fileManagement

import android.app.NotificationManager
import android.os.Environment

import de.gartania.share.base.R
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.fileManagement.FileDownloadService
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.usecases.UseCase

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.ResponseBody

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WriteResponseIntoFileUseCase : UseCase, KoinComponent {
    private val downloadFileNotificationUseCase by inject<DownloadFileNotificationUseCase>()
    private val cancelDownloadUseCase by inject<CancelDownloadUseCase>()
    private val moveFileToDownloadsFolderUseCase by inject<MoveFileToDownloadsFolderUseCase>()
    val shareDatabase by inject<ShareDatabase>()
    /**
     * Reset to false at the start of every invoke, so setting it only affects a download already
     * in progress.
     */
    var cancelDownload = false

    @Throws(IOException::class)
    operator fun invoke(notificationManager: NotificationManager, downloadFileInfo: FileDownloadService.DownloadFileInfo, responseBody: ResponseBody, outputFile: File): Boolean {
        var fileOutputStream: FileOutputStream? = null
        var bufferedInputStream: BufferedInputStream? = null
        val fileEntity = downloadFileInfo.fileEntity

        try {
            cancelDownload = false
            val inputStream = responseBody.byteStream()
            val contentLength = responseBody.contentLength()
            bufferedInputStream = BufferedInputStream(inputStream)
            fileOutputStream = FileOutputStream(outputFile)
            val buffer = ByteArray(10 * 1024 * 1024) // 10 MB chunks

            shareDatabase.fileDao().updateStatus(fileEntity.id!!, FileEntity.Status.DOWNLOADING)
            var totalBytesRead = 0.0
            var bytesRead: Int
            // The read runs before the flag is checked, so once cancelDownload is set the chunk
            // just read is dropped unwritten.
            while (bufferedInputStream.read(buffer, 0, buffer.size).also { bytesRead = it } != -1 && !cancelDownload) {
                fileOutputStream.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead
                // Computed in Double before truncating, e.g. 2500000 of 10000000 bytes gives 25.
                val progress = (totalBytesRead / contentLength * 100).toInt()
                shareDatabase.fileDao().updateProgress(fileEntity.id!!, progress)
                // progress update
                if (progress % 10 == 0) { // Update progress every 10%
                    // FILE_SIZE notifies only for bodies of at least 1000000 bytes, while ALWAYS
                    // ignores size.
                    if ((fileEntity.showNotification == FileEntity.ShowNotification.FILE_SIZE && contentLength >= 1000000L)
                        || fileEntity.showNotification == FileEntity.ShowNotification.ALWAYS) {
                        // apply mutates the caller's downloadFileInfo, so it keeps the last
                        // progress and message.
                        downloadFileNotificationUseCase.invoke(notificationManager, downloadFileInfo.apply {
                            this.progress = progress
                            this.message = ShareApp.context.getString(R.string.file_progress, progress)
                        })
                    }
                }
            }

            bufferedInputStream.close()
            fileOutputStream.flush()
            fileOutputStream.close()


            // A cancelled download skips the path and status updates and reaches return false.
            if (cancelDownload) {
                cancelDownloadUseCase.invoke(notificationManager, downloadFileInfo, "The user cancelled the download", "")
            } else {
                // move files/images to downloads folder
                if (fileEntity.uri?.contains(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).name) == true) {
                    // Runs only when the entity's uri contains the public downloads directory
                    // name.
                    moveFileToDownloadsFolderUseCase.invoke(fileEntity, responseBody.contentLength().toInt(), outputFile)
                }
                shareDatabase.fileDao().updateFilePath(fileEntity.id!!, outputFile.path, fileEntity.extension)
                shareDatabase.fileDao().updateStatus(fileEntity.id!!, FileEntity.Status.DOWNLOADED)
                return true
            }

        } catch (e: Exception) {
            // Safe calls are needed because the failure may come before either stream was opened.
            bufferedInputStream?.close()
            fileOutputStream?.flush()
            fileOutputStream?.close()
            // The exception is not rethrown; it is reported with a readable message and the joined
            // stack trace.
            cancelDownloadUseCase.invoke(notificationManager, downloadFileInfo, e.userReadableMessage(ShareApp.context), e.stackTrace.joinToString())

        }
        return false
    }

}
