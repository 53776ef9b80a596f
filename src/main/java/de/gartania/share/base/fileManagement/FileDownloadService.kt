/*
 * Runs as a started service that queues file downloads and carries them out one at a time on an IO
 * dispatcher limited to one task. onStartCommand adds a DownloadFileInfo to openDownloads and
 * launches download. download stores the entity, fetches the body, and writes it with
 * WriteResponseIntoFileUseCase, reporting a failure through CancelDownloadUseCase. openDownloads
 * decides what is still queued and when the service may stop, while currentDownloadFileInfo
 * decides whether a cancel flags the running write or only removes an entry from the queue. APK
 * updates skip the queue and go to the system DownloadManager.
 */
package de.gartania.share.base.fileManagement

import android.app.DownloadManager
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.usecases.fileManagement.CancelDownloadUseCase
import de.gartania.share.base.usecases.fileManagement.DownloadFileFromAPIUseCase
import de.gartania.share.base.usecases.fileManagement.DownloadFileNotificationUseCase
import de.gartania.share.base.usecases.fileManagement.GetFilePathUseCase
import de.gartania.share.base.usecases.fileManagement.ShowDownloadSnackbarUseCase
import de.gartania.share.base.usecases.fileManagement.WriteResponseIntoFileUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import kotlin.random.Random

/**
 * Downloads files one after another, driven by intents like FileUploadService. Each file is stored
 * in the database first, then written to the path GetFilePathUseCase gives.
 */
class FileDownloadService : Service(), KoinComponent {

    /**
     * Holds the start id of the latest ACTION_DOWNLOAD_FILE. stopSelf with this id stops the
     * service only if no newer start has arrived since.
     */
    private var downloadServiceId: Int? = null
    /**
     * Non-null only while download is working on an entry. cancelDownload compares against it.
     */
    private var currentDownloadFileInfo: DownloadFileInfo? = null
    /**
     * Reassigned on every command. download can rely on it because every download is launched from
     * onStartCommand after this assignment.
     */
    lateinit var notificationManager: NotificationManager
    val shareDatabase: ShareDatabase by inject()
    private val downloadFileFromAPIUseCase: DownloadFileFromAPIUseCase by inject()
    private val writeResponseIntoFileUseCase: WriteResponseIntoFileUseCase by inject()
    private val cancelDownloadUseCase: CancelDownloadUseCase by inject()
    private val downloadFileNotificationUseCase: DownloadFileNotificationUseCase by inject()
    private val getFilePathUseCase: GetFilePathUseCase by inject()
    private val showDownloadSnackbarUseCase: ShowDownloadSnackbarUseCase by inject()
    /**
     * Synchronized because commands add and cancel entries on the main thread while the download
     * coroutine removes them on IO.
     */
    private val openDownloads: MutableList<DownloadFileInfo> = java.util.Collections.synchronizedList(arrayListOf())
    // One download at a time, in the order they were requested.
    private val downloadDispatcher = Dispatchers.IO.limitedParallelism(1)

    override fun onBind(p_intent: Intent?): IBinder? {
        return null
    }

    /**
     * Every path returns START_STICKY. A sticky restart can deliver a null intent, which returns
     * at the extras check.
     */
    override fun onStartCommand(p_intent: Intent?, p_flags: Int, p_startId: Int): Int {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val extras = p_intent?.extras ?: return START_STICKY
        when (extras.getString(TASK)) {
            ACTION_DOWNLOAD_FILE -> {
                downloadServiceId = p_startId
                val fileEntity = extras.getSerializable(FILE) as FileEntity? ?: return START_STICKY
                // The random id is the key that ACTION_CANCEL_DOWNLOAD matches through
                // DOWNLOAD_FILE_INFO_ID.
                val downloadFileInfo = DownloadFileInfo(Random.nextInt(), fileEntity)
                // The entry is added before the launch, so a cancel that arrives before the
                // coroutine runs can remove it, and download then returns at its first check.
                openDownloads.add(downloadFileInfo)
                GlobalScope.launch(downloadDispatcher) { download(downloadFileInfo) }
            }
            ACTION_DOWNLOAD_APK -> {
                val fileEntity = extras.getSerializable(FILE) as FileEntity? ?: return START_STICKY
                // The update is fetched by the system's DownloadManager into the file UpdateViewModel
                // waits for; its ACTION_DOWNLOAD_COMPLETE broadcast starts the install.
                val request = DownloadManager.Request(Uri.parse(fileEntity.url))
                    .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "update.apk")
                (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            }
            ACTION_CANCEL_DOWNLOAD -> {
                // getInt gives 0 when the key is absent, which matches only an entry whose random
                // id happens to be 0.
                val id = extras.getInt(DOWNLOAD_FILE_INFO_ID)
                openDownloads.firstOrNull { it.id == id }?.let { cancelDownload(it) }
            }
            ACTION_STOP_DOWNLOAD_SERVICE -> {
                // This stops the service only if no start came after the last file download. With
                // an empty queue, stopSelf() then stops it regardless of start ids.
                downloadServiceId?.let { stopSelf(it) }
                if (openDownloads.isEmpty()) stopSelf()
            }
            ACTION_CANCEL_ALL -> {
                if (openDownloads.isNotEmpty()) {
                    // Iterates over a copy, because cancelDownload removes entries from
                    // openDownloads.
                    openDownloads.toList().forEach { cancelDownload(it) }
                } else {
                    stopSelf()
                }
            }
        }
        return START_STICKY
    }

    private suspend fun download(downloadFileInfo: DownloadFileInfo) {
        // Cancelled while it was waiting in the queue
        if (!openDownloads.contains(downloadFileInfo)) return
        val fileDao = shareDatabase.fileDao()
        val fileEntity = downloadFileInfo.fileEntity
        // A new entity is inserted, a known one updated, so the row carries the caller's settings.
        val id = fileEntity.id ?: fileDao.insert(fileEntity).toInt()
        if (fileEntity.id != null) fileDao.updateFileEntity(fileEntity)
        // Reads the row back so the later steps see the database id and stored values. The !!
        // throws if the row is missing.
        downloadFileInfo.fileEntity = fileDao.getFileById(id)!!
        fileDao.updateStatus(id, FileEntity.Status.WAITING_FOR_DOWNLOAD)
        // Set before the fetch, so a cancel that arrives during the network call already takes the
        // running-download path and sets the write loop's flag.
        currentDownloadFileInfo = downloadFileInfo

        // A null url is passed on as an empty string.
        when (val result = downloadFileFromAPIUseCase(downloadFileInfo.fileEntity.url ?: "")) {
            is Either.Success -> if (writeResponseIntoFileUseCase(
                notificationManager,
                downloadFileInfo,
                result.data!!,
                File(getFilePathUseCase(downloadFileInfo.fileEntity))
            ) && downloadFileInfo.fileEntity.showNotification != FileEntity.ShowNotification.NEVER) {
                // The open screen tells the user the file is there (MainActivity's snackbar);
                // downloads shown in the screen that asked for them (NEVER) need no notice.
                showDownloadSnackbarUseCase.showDownloadedSnackBar()
            }
            is Either.Error -> cancelDownloadUseCase.invoke(
                notificationManager,
                downloadFileInfo,
                result.exception.userReadableMessage(this),
                result.exception.stackTrace.joinToString()
            )
        }
        // Cleared on success, write failure and error alike. The service then stops by start id
        // only when the queue is empty, so a newer start keeps it running.
        currentDownloadFileInfo = null
        openDownloads.remove(downloadFileInfo)
        if (openDownloads.isEmpty()) downloadServiceId?.let { stopSelf(it) }
    }

    /**
     * A running download is stopped by the write loop, which then cleans up through
     * CancelDownloadUseCase; a waiting one just leaves the queue.
     */
    private fun cancelDownload(downloadFileInfo: DownloadFileInfo) {
        // DownloadFileInfo is a plain class, so this compares identity.
        if (currentDownloadFileInfo == downloadFileInfo) {
            writeResponseIntoFileUseCase.cancelDownload = true
        } else {
            // Removing the entry is enough, because download skips any entry that is no longer in
            // openDownloads.
            openDownloads.remove(downloadFileInfo)
            downloadFileNotificationUseCase.cancelNotification(notificationManager, downloadFileInfo.id)
        }
    }

    /**
     * Mutable state of one queued download; progress, failed and message are read when its
     * notification is built.
     */
    class DownloadFileInfo(var id: Int, var fileEntity: FileEntity, var progress: Int = 0, var failed: Boolean = false, var message: String = "")

    companion object {

        const val TASK = "TASK"
        const val FILE = "FILE"

        const val ACTION_DOWNLOAD_FILE = "ACTION_DOWNLOAD_FILE"
        const val ACTION_DOWNLOAD_APK = "ACTION_DOWNLOAD_APK"
        const val ACTION_CANCEL_DOWNLOAD = "ACTION_CANCEL_DOWNLOAD"
        const val ACTION_STOP_DOWNLOAD_SERVICE = "ACTION_STOP_DOWNLOAD_SERVICE"
        const val ACTION_CANCEL_ALL = "ACTION_CANCEL_ALL"

        const val DOWNLOAD_FILE_INFO_ID = "DOWNLOAD_FILE_INFO_ID"

        /**
         * The content type and saveWithExtension are set on the given entity itself, so a caller
         * holding it sees them too.
         */
        fun startServiceWithIntent(context: Context, action: String, fileEntity: FileEntity? = null, contentType: String? = null, saveWithExtension: Boolean = false) {
            // Always overwrites the entity's flag, so leaving saveWithExtension out resets it to
            // false.
            fileEntity?.saveWithExtension = saveWithExtension
            // The content type changes only when a string is given, and it is looked up with
            // ContentType.get.
            contentType?.let { fileEntity?.contentType = ContentType.get(it) }
            val intent = Intent(context, FileDownloadService::class.java)
            val bundle = Bundle()
            bundle.putString(TASK, action)
            // Without an entity, FILE stays unset, and the download actions then return before
            // doing anything.
            fileEntity?.let { bundle.putSerializable(FILE, it) }
            intent.putExtras(bundle)
            context.startService(intent)
        }
    }
}
