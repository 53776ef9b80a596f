/*
 * Runs file uploads as a started Android service that queues requests arriving as intents and
 * works through them one at a time on a background coroutine. onStartCommand turns each upload
 * intent into an UploadFileInfo, appends it to openUploads and starts the worker loop if none is
 * running. The loop copies the picked file into app storage, records it in the Room database, and
 * hands it to the chat, product or case upload use case chosen by the PLACE extra. Progress,
 * success and failure are written back to the database row and shown through the notification use
 * case. The queue, the worker flag and currentUploadFileInfo are shared between intent handling
 * and the worker, and an item leaves the queue only on success or through cancelUpload.
 */
package de.gartania.share.base.fileManagement

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.ExtensionEntity
import de.gartania.share.base.data.room.entity.FileServiceException
import de.gartania.share.base.usecases.fileManagement.GetMimeTypeFromUriUseCase
import de.gartania.share.base.usecases.fileManagement.InsertFilesInDBUseCase
import de.gartania.share.base.usecases.fileManagement.UploadCaseDocumentUseCase
import de.gartania.share.base.usecases.fileManagement.UploadChatDocumentUseCase
import de.gartania.share.base.usecases.fileManagement.UploadFileNotificationUseCase
import de.gartania.share.base.usecases.fileManagement.UploadProductDocumentUseCase
import de.gartania.share.base.usecases.fileManagement.WriteFileToAppStorageUseCase
import de.gartania.share.base.utility.createFileEntity
import de.gartania.share.base.utility.getFileName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.EOFException
import java.io.File
import kotlin.random.Random

class FileUploadService : Service(), KoinComponent {

    /**
     * Item the worker is processing, assigned by the loop before any other use; readers outside
     * the loop check isInitialized first because it stays unset until the first upload starts.
     */
    private lateinit var currentUploadFileInfo: UploadFileInfo
    /**
     * Start id of the latest upload request, passed to stopSelf(int), which stops the service only
     * if no newer start request has arrived since; it stays null until the first upload intent.
     */
    private var uploadServiceId: Int? = null
    /**
     * Written by the worker coroutine and read on the main thread when all uploads are cancelled,
     * so it is volatile.
     */
    @Volatile
    private var uploading: Boolean = false
    /**
     * Read and written only while holding the openUploads lock, which keeps the check in
     * onStartCommand and the reset in nextUpload consistent.
     */
    private var workerRunning: Boolean = false
    /**
     * Reassigned on every start command, before any upload can use it.
     */
    lateinit var notificationManager: NotificationManager
    val shareDatabase: ShareDatabase by inject()
    private val insertFilesInDBUseCase : InsertFilesInDBUseCase by inject()
    private val uploadProductDocumentUseCase : UploadProductDocumentUseCase by inject()
    private val uploadCaseDocumentUseCase : UploadCaseDocumentUseCase by inject()
    private val uploadChatDocumentUseCase : UploadChatDocumentUseCase by inject()
    private val uploadFileNotificationUseCase : UploadFileNotificationUseCase by inject()
    private val getMimeTypeFromUriUseCase : GetMimeTypeFromUriUseCase by inject()
    private val writeFileToAppStorageUseCase : WriteFileToAppStorageUseCase by inject()
    /**
     * First-in-first-out queue whose head is the item in progress; changes to it are made under
     * its own monitor.
     */
    private val openUploads: ArrayList<UploadFileInfo> = arrayListOf()

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(p_intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(p_intent: Intent?, p_flags: Int, p_startId: Int): Int {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Intents without extras or without TASK are ignored and the service keeps running; this
        // includes the null intent delivered when a START_STICKY service is restarted.
        if (p_intent == null || p_intent.extras == null || !p_intent.extras!!.containsKey(TASK)) return START_STICKY
        when (p_intent.extras!![TASK]) {
            ACTION_UPLOAD_FILE -> {
                run {
                    uploadServiceId = p_startId
                    // An upload request lacking any of URI, ID or PLACE is dropped silently,
                    // although its start id has already become uploadServiceId.
                    if (p_intent.extras!!.containsKey(URI) && p_intent.extras!!.containsKey(ID) && p_intent.extras!!.containsKey(
                            PLACE
                        )
                    ) {
                        // The random id identifies the item for later cancel intents and for its
                        // notification; collisions are not checked.
                        val uploadFileInfo = UploadFileInfo(Random.nextInt(), p_intent.extras!!)
                        synchronized(openUploads) {
                            openUploads.add(openUploads.size, uploadFileInfo)
                            // The worker is started only when none is running; later items are appended
                            // and picked up by the running loop when the current one finishes.
                            if (!workerRunning) {
                                workerRunning = true
                                uploadDocumentToDatabase()
                            }
                        }
                    }
                }
            }
            ACTION_CANCEL_UPLOAD -> {
                if (p_intent.extras!!.containsKey(UPLOAD_FILE_INFO_ID)) {
                    // The extra must hold an Int, otherwise the cast throws.
                    val uploadFileInfoId = p_intent.extras!![UPLOAD_FILE_INFO_ID] as Int
                    cancelUpload(uploadFileInfoId)
                }
            }
            ACTION_STOP_UPLOAD_SERVICE -> {
                // stopSelf(startId) takes effect only when it is the most recent start id; the
                // call without arguments afterwards stops the service regardless once the queue is
                // empty.
                uploadServiceId?.let { stopSelf(it) }
                if(openUploads.isEmpty()) stopSelf()
            }
            ACTION_CANCEL_ALL -> {
                if(openUploads.isNotEmpty()) {
                    // The queue is cleared before the current item is cancelled, so when the
                    // running upload returns, the loop finds no next item and ends.
                    synchronized(openUploads) { openUploads.removeAll(openUploads) }
                    if(::currentUploadFileInfo.isInitialized && uploading) cancelUpload(currentUploadFileInfo)
                } else {
                    // Nothing is queued, so the service stops right away.
                    stopSelf()
                }
            }
        }
        return START_STICKY
    }

    private fun uploadDocumentToDatabase() {
        GlobalScope.launch(Dispatchers.IO) {
            // The loop drains the queue one upload at a time; the worker flag, guarded by the queue
            // lock, keeps a second loop from starting while this one is still running, and the head
            // of openUploads is the item in progress.
            while (true) {

                // nextUpload only peeks at the head without removing it; a null result also clears
                // the worker flag and ends this loop.
                currentUploadFileInfo = nextUpload() ?: break
                val bundle = currentUploadFileInfo.bundle
                // A missing TYPE extra is passed to ContentType.get as "unknown".
                val type = ContentType.get((bundle.get(TYPE) ?: "unknown") as String)

                var extension: String? = null
                val uri = Uri.parse(bundle.get(URI) as String)
                val filename = uri.getFileName()!!
                // Testing for a position above zero means a name starting with a dot, such as
                // ".profile", gets no extension; "report.v2.pdf" gets ".pdf", dot included,
                // because the cut starts at the last dot.
                if (filename.indexOf(".") > 0) {
                    extension = filename.substring(filename.lastIndexOf("."))
                }

                // Marks an upload as active, so a cancel-all request knows the current item must
                // be cancelled too.
                uploading = true

                // The first notification shows the item at progress 0 with an empty message,
                // before any work is done.
                uploadFileNotificationUseCase(notificationManager, currentUploadFileInfo)
                var file: File? = null

                // filetype and extension check
                val mimeType = getMimeTypeFromUriUseCase(uri, extension)
                // The check pairs the extension, or an empty string when there is none, with the
                // detected MIME type; a rejected file never reaches storage or the database.
                if (FileManager.checkMimeType(ExtensionEntity(extension ?: "", arrayOf(mimeType)))) {

                    // 1. Place the file as file entity into the app storage
                    file = writeFileToAppStorageUseCase(uri, contentResolver, filename)
                    // A FileEntity passed in the FILE extra is reused instead of one built from
                    // the copied file; in both cases its extension is overwritten with the one
                    // taken from the URI name.
                    val fileEntity = if ((bundle.get(FILE)) != null) (bundle.get(FILE) as FileEntity) else file.createFileEntity(
                        type
                    )
                    fileEntity.extension = extension

                    // 2. Save an entry in the fileEntity database
                    val entryId = insertFilesInDBUseCase(listOf(fileEntity))[0].toInt()
                    // The row is read back from the full list to get the values the database
                    // assigned, such as the uuid; the assertion throws if it is not found.
                    val entry = shareDatabase.fileDao().getFilesList().firstOrNull { it.id == entryId }!!
                    shareDatabase.fileDao().updateStatus(entry.id!!, FileEntity.Status.UPLOADING)

                    // 3. upload file
                    val mediaType = mimeType.toMediaTypeOrNull()!!
                    val fileWithMediaType = Pair(file, mediaType)
                    // The entity handed on is reloaded by uuid, so the upload helpers and result
                    // handlers work on the stored row rather than the fileEntity built above.
                    val fileByUUID = shareDatabase.fileDao().getFileByUUID(entry.uuid!!)!!
                    val result = uploadDocumentToDatabase(bundle, fileWithMediaType, fileByUUID, type)
                    if (result is Either.Success) {
                        onUploadSuccess(fileByUUID, file)
                    } else if (result is Either.Error) {
                        // An EOFException is handled the same as success: the row becomes UPLOADED
                        // and the local copy is kept under its uuid.
                        if (result.exception is EOFException) {
                            onUploadSuccess(fileByUUID, file)
                        } else {
                            onUploadError(result, fileByUUID, file)
                        }
                    }
                } else {
                    // The failure notification is posted first, then cancelUpload removes the
                    // queue entry, which lets the loop move on, and cancels the notification with
                    // this item's id.
                    currentUploadFileInfo.failed = true
                    currentUploadFileInfo.message = ShareApp.context.getString(R.string.rejected_upload_file)
                    uploadFileNotificationUseCase(notificationManager, currentUploadFileInfo)
                    cancelUpload(currentUploadFileInfo)
                }
                // Reached after every item, whether it succeeded, failed or was rejected.
                uploading = false
            }
        }
    }

    /**
     * Handles every Either.Error except an EOFException, including an unknown PLACE and a missing
     * chat message id. cancelUpload runs first, so the item has already left the queue and its
     * notification was cancelled before the failure notification is posted again for the same
     * item. The row then receives the readable message and stack trace, the status becomes
     * UPLOAD_FAILED, and the local copy is deleted.
     */
    private fun onUploadError(
        result: Either.Error,
        fileEntity: FileEntity,
        file: File
    ) {
        cancelUpload(currentUploadFileInfo)
        shareDatabase.fileDao().updateFileException(
            fileEntity.id!!,
            FileServiceException(
                null,
                result.exception.userReadableMessage(ShareApp.context),
                result.exception.stackTrace.joinToString()
            )
        )
        shareDatabase.fileDao().updateStatus(fileEntity.id!!, FileEntity.Status.UPLOAD_FAILED)
        currentUploadFileInfo.failed = true
        currentUploadFileInfo.message = ShareApp.context.getString(R.string.process_cancelled)

        uploadFileNotificationUseCase(notificationManager, currentUploadFileInfo)
        result.exception.printStackTrace()
        file.delete()
        if (openUploads.isEmpty()) stopSelf(uploadServiceId!!)
    }

    /**
     * The peek and the flag reset share the lock used when onStartCommand enqueues, so a request
     * arriving just as the queue drains is either seen here or finds workerRunning false and
     * starts a new loop; either way no item is left without a worker.
     */
    private fun nextUpload(): UploadFileInfo? = synchronized(openUploads) {
        openUploads.firstOrNull().also { if (it == null) workerRunning = false }
    }

    private fun onUploadSuccess(
        fileEntity: FileEntity,
        file: File
    ) {
        Log.i("upload", "Upload succeded")
        shareDatabase.fileDao().updateStatus(fileEntity.id!!, FileEntity.Status.UPLOADED)
        currentUploadFileInfo.progress = 100
        currentUploadFileInfo.message = ShareApp.context.getString(R.string.upload_complete)
        uploadFileNotificationUseCase(notificationManager, currentUploadFileInfo)
        // The copy is moved into the app's external files directory under the row's uuid, or
        // "default" when the uuid is null; the Boolean result of renameTo is ignored.
        file.renameTo(File(ShareApp.context.getExternalFilesDir(null), fileEntity.uuid ?: "default"))
        // Removing the finished item here lets the loop advance to the next queued upload.
        synchronized(openUploads) { openUploads.remove(currentUploadFileInfo) }
    }

    /**
     * This suspend overload shares its name with the loop launcher and picks the upload target
     * from PLACE. A missing MESSAGE_ID becomes -1 and a missing CASE_FILE_PATH becomes "". An
     * unknown PLACE yields an Error that the loop passes to onUploadError.
     */
    private suspend fun uploadDocumentToDatabase(bundle: Bundle, file: Pair<File, MediaType>, fileEntity: FileEntity, type: ContentType): Either<DocumentEntity?>? {
        return when (bundle.get(PLACE) as String) {
            CHATS -> uploadChatDocument(
                fileEntity = fileEntity,
                id = bundle.get(ID) as Int,
                messageId = bundle.get(MESSAGE_ID) as Int? ?: -1,
                file = file,
                filename = file.first.name
            )
            PRODUCTS -> uploadProductDocument(
                fileEntity = fileEntity,
                id = bundle.get(ID) as Int,
                file = file,
                type = type,
                filename = file.first.name
            )
            CASES -> uploadCaseDocument(
                fileEntity = fileEntity,
                id = bundle.get(ID) as Int,
                file = file,
                casePath = bundle.get(CASE_FILE_PATH) as String? ?: "",
                type = type,
                filename = file.first.name
            )
            else -> Either.Error(java.lang.IllegalArgumentException("You can't upload a file in ${bundle.get(PLACE) as String}"))
        }
    }

    /**
     * Case id, path and content type are saved on the row before uploading, so the row names its
     * target even if the upload fails. Every progress callback updates both the notification and
     * the row's progress column.
     */
    private suspend fun uploadCaseDocument(fileEntity: FileEntity, id: Int, file: Pair<File, MediaType>, casePath: String, type: ContentType, filename: String): Either<DocumentEntity?>? {
        fileEntity.caseId = id
        fileEntity.caseFilePath = casePath
        fileEntity.contentType = type
        shareDatabase.fileDao().updateFileEntity(fileEntity)

        return uploadCaseDocumentUseCase(
            id,
            file,
            casePath,
            type.value,
            null,
            filename
            ) { progress, total ->
                currentUploadFileInfo.progress = (progress / total * 100).toInt()
                currentUploadFileInfo.message = ShareApp.context.getString(R.string.file_progress, currentUploadFileInfo.progress)
                uploadFileNotificationUseCase(notificationManager, currentUploadFileInfo)
                shareDatabase.fileDao().updateProgress(fileEntity.id!!, (progress / total * 100).toInt())
            }
    }

    /**
     * A message id below zero, including the -1 default for a missing extra, returns an Error
     * without touching the row. Otherwise the row's chatMessageId stores the chat id and message
     * id as a two-element array.
     */
    private suspend fun uploadChatDocument(fileEntity: FileEntity, id: Int, messageId: Int, file: Pair<File, MediaType>, filename: String): Either<DocumentEntity?>? {
        return if (messageId >= 0) {
            fileEntity.chatMessageId = arrayOf(id, messageId)
            shareDatabase.fileDao().updateFileEntity(fileEntity)
            uploadChatDocumentUseCase(
                id,
                messageId,
                null,
                file,
                filename
            ) { progress, total ->
                val progressPercent = (progress / total * 100).toInt()
                // Notification is only refreshed in 10 % steps
                if (progressPercent % 10 == 0) {
                    currentUploadFileInfo.progress = progressPercent
                    currentUploadFileInfo.message = ShareApp.context.getString(R.string.file_progress, currentUploadFileInfo.progress)
                    uploadFileNotificationUseCase(notificationManager, currentUploadFileInfo)
                }
                // Unlike the notification, the row's progress is written on every callback.
                shareDatabase.fileDao().updateProgress(fileEntity.id!!, progressPercent)
            }
        } else {
            Either.Error(
                IllegalArgumentException(
                    "Not enough information provided"
                )
            )
        }
    }

    /**
     * Works like the case variant but without a path: the product id and content type are stored
     * on the row, then each progress callback updates the notification and the row.
     */
    private suspend fun uploadProductDocument(fileEntity: FileEntity, id: Int, file: Pair<File, MediaType>, type: ContentType, filename: String): Either<DocumentEntity?>? {
        fileEntity.productId = id
        fileEntity.contentType = type
        shareDatabase.fileDao().updateFileEntity(fileEntity)

        return uploadProductDocumentUseCase(
            id,
            file,
            type.value,
            null,
            filename
        ) { progress, total ->
            currentUploadFileInfo.progress = (progress / total * 100).toInt()
            currentUploadFileInfo.message = ShareApp.context.getString(R.string.file_progress, currentUploadFileInfo.progress)
            uploadFileNotificationUseCase(notificationManager, currentUploadFileInfo)
            shareDatabase.fileDao().updateProgress(fileEntity.id!!, (progress / total * 100).toInt())
        }
    }

    /**
     * Handles cancel intents by id; the lookup runs under the queue lock, and an unknown or
     * already finished id does nothing.
     */
    private fun cancelUpload(p_uploadFileInfoId: Int) {
        val uploadFileInfo = synchronized(openUploads) { openUploads.firstOrNull { it.id == p_uploadFileInfoId } }

        uploadFileInfo?.let { cancelUpload(it) }
    }

    /**
     * Removal from the queue and clearing the notification happen together for every cancel path,
     * including rejection and upload errors; the request body is cancelled only for the current item.
     */
    private fun cancelUpload(p_uploadFileInfo: UploadFileInfo) {
        synchronized(openUploads) { openUploads.remove(p_uploadFileInfo) }
        // Compares by identity; only the current item has a request body in flight, so cancelling
        // a queued item just drops it.
        if (::currentUploadFileInfo.isInitialized && p_uploadFileInfo === currentUploadFileInfo) RequestBodyWithProgress.cancelUpload()
        uploadFileNotificationUseCase.cancelNotification(notificationManager, p_uploadFileInfo.id)
        if (openUploads.isEmpty()) stopSelf(uploadServiceId!!)
    }

    /**
     * Per-upload state: bundle keeps the original extras that the worker reads, while progress,
     * failed and message are changed in place and handed to the notification use case on each
     * update.
     */
    class UploadFileInfo(var id: Int, var bundle: Bundle, var progress: Int = 0, var failed: Boolean = false, var message: String = "")

    companion object {

        /**
         * Bundle key that selects the action; its values are the ACTION_ constants below.
         */
        const val TASK = "TASK"

        /**
         * Extra keys of an upload request; CASES, PRODUCTS and CHATS are the values accepted for
         * PLACE.
         */
        const val PLACE = "PLACE"
        const val TYPE = "TYPE"
        const val ID = "ID"
        const val CASE_FILE_PATH = "CASE_FILE_PATH"
        const val MESSAGE_ID = "MESSAGE_ID"
        const val FILE = "FILE"
        const val URI = "URI"
        const val CASES = "CASES"
        const val PRODUCTS = "PRODUCTS"
        const val CHATS = "CHATS"


        const val ACTION_CANCEL_UPLOAD = "ACTION_CANCEL_UPLOAD"
        const val ACTION_UPLOAD_FILE = "ACTION_UPLOAD_FILE"
        const val ACTION_STOP_UPLOAD_SERVICE = "ACTION_STOP_UPLOAD_SERVICE"
        const val ACTION_CANCEL_ALL = "ACTION_CANCEL_ALL"

        const val UPLOAD_FILE_INFO_ID = "UPLOAD_FILE_INFO_ID"

        /**
         * Only non-null arguments become extras, so an upload intent needs p_uri, p_place and
         * p_id, or onStartCommand drops it. ID and MESSAGE_ID are stored as Int to match the casts
         * in the worker, and p_file goes in as a Serializable and is read back as a FileEntity.
         */
        fun startServiceWithIntent(p_context: Context, p_task: String, p_file: FileEntity? = null, p_uri: String? = null, p_place:String? = null, p_type:String? = null, p_id:Int? = null, p_messageId:Int? = null, p_casePath:String? = null) {
            val intent = Intent(p_context, FileUploadService::class.java)
            val bundle = Bundle()
            bundle.putString(TASK, p_task)
            p_file?.let { bundle.putSerializable(FILE, it) }
            p_uri?.let { bundle.putString(URI, it) }
            p_place?.let { bundle.putString(PLACE, it) }
            p_type?.let { bundle.putString(TYPE, it) }
            p_id?.let { bundle.putInt(ID, it) }
            p_casePath?.let { bundle.putString(CASE_FILE_PATH, it) }
            p_messageId?.let { bundle.putInt(MESSAGE_ID, it) }

            intent.putExtras(bundle)
            p_context.startService(intent)
        }
    }
}
