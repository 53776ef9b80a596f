package de.gartania.share.base.fileManagement

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CaseDocumentEntity
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.data.room.entity.WorkflowEntity
import de.gartania.share.base.data.room.entity.WorkflowReportEntity
import de.gartania.share.base.usecases.DeleteFileFromAPIUseCase
import de.gartania.share.base.usecases.fileManagement.GetFileFromDBUseCase
import de.gartania.share.base.usecases.fileManagement.InsertFileToDBUseCase
import de.gartania.share.base.utility.createFileEntity
import de.gartania.share.base.utility.getContentType
import de.gartania.share.base.utility.getExtension
import de.gartania.share.base.utility.getFileStatusMessage
import de.gartania.share.base.utility.getString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.UUID

class FileViewModel : ViewModel(), KoinComponent {

    // Koin
    val shareDatabase: ShareDatabase by inject()

    val insertFileToDBUseCase: InsertFileToDBUseCase by inject()

    val getFileFromDBUseCase: GetFileFromDBUseCase by inject()

    val deleteFileFromAPIUseCase: DeleteFileFromAPIUseCase by inject()

    // Errors
    private val errorEvent: LiveData<Event<Exception>>

    private val _errorEvent = MutableLiveData<Event<Exception>>()

    // File ID
    private val fileId: LiveData<Int>

    /**
     * -1 is the "no file selected" id; fileEntity emits whatever the DAO returns for it until
     * setFileId posts a real id.
     */
    private val _fileId = MutableLiveData(-1)

    // FileEntity
    var fileEntity: LiveData<FileEntity?>
        private set

    // Events for saving or opening file
    val onSaveFileTo: LiveData<Event<FileEntity>>

    val onOpenFileWith: LiveData<Event<FileEntity>>

    private val _onSaveFileTo = MutableLiveData<Event<FileEntity>>()
    private val _onOpenFileWith = MutableLiveData<Event<FileEntity>>()

    // Workflow step
    val workflowStepFileEntity: LiveData<FileEntity?>

    /**
     * Starts as three -1 values so the first query looks for "[-1,-1,-1]" and yields no step file
     * until setWorkflowStepFileEntity posts real ids.
     */
    private val _workflowStepId = MutableLiveData<ArrayList<Int>>(
        arrayListOf(-1, -1, -1),
    )

    // Workflow report
    val workflowReportFileEntity: LiveData<FileEntity?>

    private val _workflowReportEntity = MutableLiveData<WorkflowReportEntity>()

    // Workflow Preview report
    private val workflowReportPreviewUUID: LiveData<String?>

    private val _workflowReportPreviewUUID = MutableLiveData<String?>()

    private val workflowReportPreviewFileEntity: LiveData<FileEntity?>

    // Chat message
    var chatMessageFileEntity: LiveData<FileEntity?>
        private set

    private val _chatMessage = MutableLiveData<MessageEntity>()

    // File status messages
    private val fileStatusMessage: LiveData<String>

    private val isFileNotDownloaded: LiveData<Boolean>

    private val isFileDownloaded: LiveData<Boolean>

    private val isFileDownloadFailed: LiveData<Boolean>

    private val isFileDownloading: LiveData<Boolean>

    private val isFileUploaded: LiveData<Boolean>

    private val isFileUploading: LiveData<Boolean>

    // Files
    private var fileEntities: LiveData<List<FileEntity>>

    val uploadFileEntity: LiveData<FileEntity?>

    private val _uploadFileUUID = MutableLiveData<Event<String?>>()

    init {
        errorEvent = _errorEvent
        fileId = _fileId
        fileEntity = fileId.switchMap { shareDatabase.fileDao().getLiveFileById(it) }
        onSaveFileTo = _onSaveFileTo
        onOpenFileWith = _onOpenFileWith
        workflowStepFileEntity = _workflowStepId.switchMap { stepId ->
            liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
                workflowStepFileEntity(stepId, this@FileViewModel)
            }
        }
        workflowReportFileEntity = _workflowReportEntity.switchMap { reportEntity ->
            liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
                workflowReportFileEntity(reportEntity, this@FileViewModel)
            }
        }
        workflowReportPreviewUUID = _workflowReportPreviewUUID
        workflowReportPreviewFileEntity = workflowReportPreviewUUID.switchMap { uuid ->
            liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
                emit(uuid?.let { shareDatabase.fileDao().getFileByUUID(it) })
            }
        }
        chatMessageFileEntity = _chatMessage.switchMap { message ->
            liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
                val result = getFileFromDBUseCase(message.file)
                if (result is Either.Success) emit(result.data)
            }
        }
        fileStatusMessage = fileEntity.map { it.getFileStatusMessage() }
        isFileNotDownloaded = fileEntity.map {
            it?.status == FileEntity.Status.NOT_DOWNLOADED
        }
        isFileDownloaded = fileEntity.map {
            it?.status == FileEntity.Status.DOWNLOADED
        }
        isFileDownloadFailed = fileEntity.map {
            it?.status == FileEntity.Status.DOWNLOAD_FAILED
        }
        isFileDownloading = fileEntity.map {
            // Progress 0 and 100 are excluded, so a transfer at its very start or end reports
            // false here.
            it?.status == FileEntity.Status.DOWNLOADING && it.progress in 1..99
        }
        // A failed upload also counts as uploaded for this flag.
        isFileUploaded = fileEntity.map {
            (it?.status == FileEntity.Status.UPLOADED ||
                it?.status == FileEntity.Status.UPLOAD_FAILED)
        }
        isFileUploading = fileEntity.map {
            it?.status == FileEntity.Status.UPLOADING && it.progress in 1..99
        }
        fileEntities = shareDatabase.fileDao().getFiles()
        uploadFileEntity = _uploadFileUUID.switchMap { event ->
            liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
                // peekContent reads the UUID without marking the event handled, so other consumers
                // of the same Event still see it.
                emit(event.peekContent()?.let { shareDatabase.fileDao().getFileByUUID(it) })
            }
        }
    }

    /**
     * Deletes the message and cancels the running file transfer of the chat message file.
     *
     * @param messageEntity MessageEntity
     */
    fun cancelLoadingChatMessageFile(messageEntity: MessageEntity) {
        // Reads the current value without observing, so it is null unless chatMessageFileEntity
        // has an active observer or a replacement set through setChatMessageFileEntity.
        val status = chatMessageFileEntity.value?.status
        if (status == FileEntity.Status.UPLOADING) {
            viewModelScope.launch(Dispatchers.IO) {
                shareDatabase.messageDao().deleteById(messageEntity.id)
            }
            // "ACTION_CANCEL_ALL" stops every running upload, not only the one for this message.
            with(FileUploadService) {
                startServiceWithIntent(
                    ShareApp.context, "ACTION_CANCEL_ALL",
                )
            }
        } else if (messageEntity.sendingState == MessageEntity.SendingState.SENDING ||
            messageEntity.sendingState == MessageEntity.SendingState.FAIL_TO_SEND
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                shareDatabase.messageDao().deleteById(messageEntity.id)
            }
            // Likewise cancels all downloads; this branch runs only when the file is not uploading
            // and the message is still sending or failed to send.
            with(FileDownloadService) {
                startServiceWithIntent(
                    ShareApp.context, "ACTION_CANCEL_ALL",
                )
            }
        }
    }

    /**
     * Delete file from API for the given file entity.
     */
    fun deleteFileFromAPI(fileEntity: FileEntity) {
        viewModelScope.launch { deleteFileFromAPIUseCase(fileEntity) }
    }

    /**
     * Delete file from Local Data Base.
     */
    fun deleteFileFromDB(fileEntity: FileEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            shareDatabase.fileDao().delete(fileEntity)
        }
    }

    /**
     * Delete the workflow step file.
     *
     * @param workflowId workflow id
     * @param revisionId workflow revision id
     * @param stepId workflow step id
     * @param callback Callback after deleting file from database
     */
    fun deleteWorkflowStepFile(
        workflowId: Int,
        revisionId: Int,
        stepId: Int,
        callback: () -> Unit = {},
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            shareDatabase.fileDao().deleteByWorkflowStepId(
                "[$workflowId,$revisionId,$stepId]",
            )
            // The callback is moved back to the main thread, after the delete has finished, so it
            // can touch UI state.
            viewModelScope.launch(Dispatchers.Main) { callback() }
        }
    }

    /**
     * Download file with [fileEntity] details or [fileEntity] that already assigned to [FileEntity]
     * LiveData.
     */
    fun downloadFile(
        fileEntity: FileEntity? = this.fileEntity.value,
        saveWithExtension: Boolean = false,
        showNotification: FileEntity.ShowNotification,
    ) {
        // Mutates the passed entity in place; with a null entity the service is still started with
        // a null file.
        fileEntity?.showNotification = showNotification
        with(FileDownloadService) {
            startServiceWithIntent(
                ShareApp.context, "ACTION_DOWNLOAD_FILE",
                fileEntity, saveWithExtension = saveWithExtension,
            )
        }
    }

    /**
     * Download file of workflow report
     *
     * @param workflowEntity         [WorkflowEntity]
     * @param workflowReportEntity   [WorkflowReportEntity]
     * @param withExtension          save the file with its extension (Default: true)
     */
    fun downloadWorkflowReportFile(
        workflowEntity: WorkflowEntity,
        workflowReportEntity: WorkflowReportEntity,
        withExtension: Boolean = true,
    ) {
        // Posting the report also triggers workflowReportFileEntity, which does its own database
        // lookup in parallel with the one below.
        _workflowReportEntity.postValue(workflowReportEntity)
        getWorkflowReportFileEntity(viewModelScope, workflowReportEntity) { fileEntity ->
            val file = fileEntity ?: FileEntity(
                null,
                workflowEntity.name + ".pdf",
                FileEntity.Status.NOT_DOWNLOADED,
                workflowReportId = workflowReportEntity.id,
                url = workflowReportEntity.report,
                extension = "pdf",
                uuid = getRandomUUID(),
                contentType = ContentType.PDF,
            )
            file.showNotification = FileEntity.ShowNotification.NEVER
            with(FileDownloadService) {
                // Files already downloaded, downloading or failed are not restarted; only
                // NOT_DOWNLOADED starts the service.
                if (file.status == FileEntity.Status.NOT_DOWNLOADED) {
                    startServiceWithIntent(
                        ShareApp.context, "ACTION_DOWNLOAD_FILE",
                        file, file.contentType.value, withExtension,
                    )
                }
            }
        }
    }

    /**
     * Downloads the workflow report preview from [url] and publishes the UUID of its file entity.
     */
    fun downloadWorkflowReportPreviewFile(
        coroutineScope: CoroutineScope,
        url: String,
        withExtension: Boolean = false,
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            val uuid = getRandomUUID()
            val report = FileEntity(
                null,
                getString(R.string.preview_report),
                FileEntity.Status.NOT_DOWNLOADED,
                url = url,
                extension = "pdf",
                uuid = uuid,
                contentType = ContentType.PDF,
            )
            with(FileDownloadService) {
                startServiceWithIntent(
                    ShareApp.context, "ACTION_DOWNLOAD_FILE",
                    report, report.contentType.value, withExtension,
                )
            }
            // The UUID is posted only after the service was asked to download, so the preview
            // LiveData looks up the entity by this UUID once the service has stored it; until then
            // the lookup may yield null.
            _workflowReportPreviewUUID.postValue(uuid)
        }
    }

    /**
     * Download workflow step file.
     *
     * @param workflowId workflow id
     * @param revisionId workflow revision id
     * @param stepEntity workflow step entity
     */
    fun downloadWorkflowStepFile(workflowId: Int, revisionId: Int, stepEntity: StepEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val uuid = getRandomUUID()
            val fileEntity = FileEntity(
                name = stepEntity.name,
                status = FileEntity.Status.NOT_DOWNLOADED,
                workflowStepId = arrayOf(workflowId, revisionId, stepEntity.id),
                url = stepEntity.contentFile,
                extension = stepEntity.name!!.getExtension(),
                uuid = uuid,
                contentType = ContentType.get(stepEntity.contentType.value),
            )
            with(FileDownloadService) {
                startServiceWithIntent(
                    ShareApp.context, "ACTION_DOWNLOAD_FILE",
                    fileEntity, fileEntity.contentType.value,
                )
            }
        }
    }

    /**
     * Returns a map of strings for API endpoints mapped to the parameter keys they correspond to.
     * @param file FileEntity
     * @return HashMap<String, String>
     */
    fun getEndpoints(file: FileEntity): HashMap<String, String> {
        val endpoints = hashMapOf<String, String>()
        // With a URL present, every endpoint key maps to that same URL; the id-based fallbacks
        // below apply only when url is null.
        if (file.url != null) {
            val url = file.url
            endpoints["CaseFile"] = url!!
        }
        if (file.url != null) {
            val url = file.url
            endpoints["ProductFile"] = url!!
        }
        // Without a URL the endpoint is built from the chat group and message ids
        when {
            file.url != null -> {
                val url = file.url
                endpoints["ChatMessageFile"] = url!!
            }
            // Index 0 is the chat group id and index 1 the message id; -1 in either slot means
            // unset, so no ChatMessageFile endpoint is added. For example [12, 345] gives
            // "chatgroups/12/messages/345/file/".
            file.chatMessageId[0] != -1 && file.chatMessageId[1] != -1 -> {
                endpoints["ChatMessageFile"] =
                    "chatgroups/${file.chatMessageId[0]}/messages/${file.chatMessageId[1]}/file/"
            }
        }
        // Without a URL the endpoint is built from the workflow, revision and step ids
        when {
            file.url != null -> {
                val url = file.url
                endpoints["WorkflowFile"] = url!!
            }
            // All three of workflow, revision and step id must be set (not -1). For example [7, 2,
            // 19] gives "workflow/7/revision/2/step/19/media".
            file.workflowStepId[0] != -1 && file.workflowStepId[1] != -1 && file.workflowStepId[2] != -1 -> {
                endpoints["WorkflowFile"] =
                    "workflow/${file.workflowStepId[0]}/revision/${file.workflowStepId[1]}/step/${file.workflowStepId[2]}/media"
            }
        }
        return endpoints
    }

    /**
     * Returns errors if they exist as LiveData
     * @return LiveData of Exception
     */
    fun getErrorEvent() = errorEvent

    /**
     * Returns a list of files as FileEntity in LiveData.
     */
    fun getFileEntities() = fileEntities

    /**
     * Returns a file entity asynchronously from a file id.
     *
     * @param fileId
     * @param callback
     */
    fun getFileEntityById(fileId: Int, callback: (result: Either<FileEntity>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            callback(getFileFromDBUseCase(fileId))
        }
    }

    /**
     * Returns a file entity asynchronously from a file url.
     *
     * @param urlPath
     * @param callback
     */
    fun getFileEntityByUrl(urlPath: String?, callback: (result: Either<FileEntity>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            callback(getFileFromDBUseCase(urlPath))
        }
    }

    /**
     * Returns the current file id as LiveData
     */
    fun getFileId() = fileId

    /**
     * Returns the current file status message as LiveData.
     */
    fun getFileStatusMessage() = fileStatusMessage

    /**
     * Returns file entity that assigned to workflow preview report
     */
    fun getWorkflowReportPreviewFileEntity() = workflowReportPreviewFileEntity

    fun getWorkflowReportPreviewUUID() = workflowReportPreviewUUID

    /**
     * Insert a FileEntity object to the local database
     */
    fun insertFileEntityIntoDB(
        coroutineScope: CoroutineScope,
        fileEntity: FileEntity,
        callback: (result: Either<FileEntity>) -> Unit,
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            when (val response = insertFileToDBUseCase(fileEntity)) {
                is Either.Success -> getFileEntityById(response.data.toLong().toInt()) {
                    callback(it)
                }
                is Either.Error -> callback(response)
            }
        }
    }

    /**
     * Returns file is failed to download
     */
    fun isFileDownloadFailed() = isFileDownloadFailed

    /**
     * Returns file is downloaded
     */
    fun isFileDownloaded() = isFileDownloaded

    /**
     * Returns file is downloading
     */
    fun isFileDownloading() = isFileDownloading

    fun isFileNotDownloaded() = isFileNotDownloaded

    fun isFileUploaded() = isFileUploaded

    /**
     * Returns file is uploading
     */
    fun isFileUploading() = isFileUploading

    /**
     * CaseDocument file is a folder.
     */
    fun isFolder(fileEntity: CaseDocumentEntity) =
        fileEntity.contentType == ContentType.DIRECTORY

    /**
     * File is uploading/downloading
     */
    fun isMessageFileLoading() =
        chatMessageFileEntity.value?.status == FileEntity.Status.DOWNLOADING ||
            chatMessageFileEntity.value?.status == FileEntity.Status.UPLOADING

    /**
     * Observe file by url path asynchronously.
     */
    fun observeFileByUrl(url: String, callback: (file: FileEntity) -> Unit) {
        // The collection runs until this ViewModel is cleared; the callback fires again on every
        // list change for each matching file.
        viewModelScope.launch(Dispatchers.IO) {
            fileEntities.asFlow().collect { files ->
                for (file in files) {
                    if (file.url == url) callback(file)
                }
            }
        }
    }

    /**
     * Observe file asynchronously in files entity
     */
    fun observeFileEntities(
        filter: (FileEntity) -> Boolean,
        callback: (file: FileEntity) -> Unit,
    ) {
        // Same lifetime as observeFileByUrl: the filter and callback run on each emission of the
        // file list, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            fileEntities.asFlow().collect { files ->
                for (file in files) {
                    if (filter(file)) callback(file)
                }
            }
        }
    }

    /**
     * Opens an Open With prompt for the given file.
     */
    fun openFileWith(fileEntity: FileEntity) {
        // Compares URLs with the currently shown file; a different file is first inserted and made
        // current, while the same one is reused from the current value.
        if (fileEntity.url != this.fileEntity.value?.url) {
            insertFileEntityIntoDB(viewModelScope, fileEntity) {
                if (it is Either.Success) {
                    // Setting the id re-points fileEntity and all status flags derived from it to
                    // the inserted file.
                    setFileId(it.data?.id!!)
                    _onOpenFileWith.postValue(Event(it.data!!))
                } else if (it is Either.Error) {
                    Timber.e("Something went wrong")
                }
            }
        } else {
            // Nothing is emitted when the current file has not loaded yet.
            if (this.fileEntity.value != null) _onOpenFileWith.postValue(Event(this.fileEntity.value!!))
        }
    }

    /**
     * Opens unknown, raw and wmv files with another app, otherwise calls [navigationCallBack].
     *
     * @param fileEntity
     * @param navigationCallBack
     */
    fun openMediaFragmentOrOpenWith(fileEntity: FileEntity, navigationCallBack: () -> Unit) {
        when {
            // These types have no in-app viewer, so they are always handed to another app and must
            // keep their extension for it to be recognized.
            fileEntity.contentType == ContentType.UNKNOWN || fileEntity.contentType == ContentType.RAW -> {
                fileEntity.saveWithExtension = true
                openFileWith(fileEntity)
            }
            // WMV is the only video extension routed outside; other videos go through
            // navigationCallBack.
            fileEntity.contentType == ContentType.VIDEO &&
                fileEntity.extension == "wmv" -> {
                fileEntity.saveWithExtension = true
                openFileWith(fileEntity)
            }
            else -> navigationCallBack.invoke()
        }
    }

    /**
     * Removes the observers of the files entity that belong to [owner]
     */
    fun removeObserverForFileEntities(owner: LifecycleOwner) {
        fileEntities.removeObservers(owner)
    }

    /**
     * Clean Upload UUID
     */
    fun resetUploadFileUUID() {
        // An Event wrapping null makes uploadFileEntity emit null rather than keep the last
        // upload.
        _uploadFileUUID.postValue(Event(null))
    }

    /***
     * Reset workflow report preview UUID value
     */
    fun resetWorkflowReportPreviewUUID() {
        // A null UUID makes the preview file LiveData emit null.
        _workflowReportPreviewUUID.postValue(null)
    }

    /**
     * Emits an event to save the given file.
     */
    fun saveFileTo(fileEntity: FileEntity) {
        _onSaveFileTo.postValue(Event(fileEntity))
    }

    /**
     * Sets the chat message whose file entity is observed
     *
     * @param messageEntity
     */
    fun setChatMessage(messageEntity: MessageEntity) {
        _chatMessage.postValue(messageEntity)
    }

    /***
     * Sets the chat message file entity
     *
     * @param fileEntity
     */
    fun setChatMessageFileEntity(fileEntity: LiveData<FileEntity?>) {
        // Replacing the LiveData drops the link to _chatMessage, so later setChatMessage calls no
        // longer change what this returns; observers of the old instance keep it.
        chatMessageFileEntity = fileEntity
    }

    /**
     * Sets the current file entity
     *
     * @param fileEntity
     */
    fun setFileEntity(fileEntity: LiveData<FileEntity?>) {
        // Same for fileEntity: the status flags and status message were mapped from the original
        // LiveData in init and keep following it, not this one.
        this.fileEntity = fileEntity
    }

    /**
     * Sets the current file id for the file.
     *
     * @param fileId
     */
    fun setFileId(fileId: Int) {
        _fileId.postValue(fileId)
    }

    /**
     * Sets the current file status for the current file.
     *
     * @param fileId
     * @param status
     */
    fun setFileStatus(fileId: Int, status: FileEntity.Status) {
        viewModelScope.launch(Dispatchers.IO) {
            shareDatabase.fileDao().updateStatus(fileId, status)
        }
    }

    /**
     * Sets the current workflow step id to find the file entity.
     *
     * @param workflowId workflow id
     * @param workflowRevisionId workflow revision id
     * @param stepId step id
     */
    fun setWorkflowStepFileEntity(workflowId: Int, workflowRevisionId: Int, stepId: Int) {
        // A new list instance is posted each time so switchMap re-runs the lookup.
        _workflowStepId.postValue(arrayListOf(workflowId, workflowRevisionId, stepId))
    }

    /**
     * Upload case document file through the upload service and publish its UUID
     */
    fun uploadCaseDocumentFile(
        context: Context,
        caseId: Int,
        caseFilePath: String,
        uri: Uri,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val uuid = getRandomUUID()
            val fileEntity = uri.createFileEntity().apply {
                this.contentType = uri.getContentType(ContentType.UNKNOWN)
                this.uuid = uuid
            }
            with(FileUploadService) {
                startServiceWithIntent(
                    context,
                    "ACTION_UPLOAD_FILE",
                    p_file = fileEntity,
                    p_uri = uri.toString(),
                    p_place = "CASES",
                    p_type = fileEntity.contentType.value,
                    p_id = caseId,
                    p_casePath = caseFilePath,
                )
            }
            // The UUID is published after the upload is started, so uploadFileEntity can find the
            // entity the service stores under it.
            _uploadFileUUID.postValue(Event(uuid))
        }
    }

    /**
     * Upload product document file through the upload service and publish its UUID
     */
    fun uploadProductDocumentFile(
        context: Context,
        productId: Int,
        uri: Uri,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val uuid = getRandomUUID()
            val fileEntity = uri.createFileEntity().apply {
                this.contentType = uri.getContentType(ContentType.UNKNOWN)
                this.uuid = uuid
            }
            with(FileUploadService) {
                startServiceWithIntent(
                    context,
                    "ACTION_UPLOAD_FILE",
                    p_file = fileEntity,
                    p_uri = uri.toString(),
                    p_place = "PRODUCTS",
                    p_type = fileEntity.contentType.value,
                    p_id = productId,
                )
            }
            // As with case uploads, the UUID is published after the upload service was started.
            _uploadFileUUID.postValue(Event(uuid))
        }
    }

    /**
     * Returns file entity by reference to workflow report's entity id
     *
     * @param coroutineScope
     * @param workflowReportEntity
     * @param successCallback
     */
    private fun getWorkflowReportFileEntity(
        coroutineScope: CoroutineScope,
        workflowReportEntity: WorkflowReportEntity,
        successCallback: (fileEntity: FileEntity?) -> Unit,
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            when (val response = getFileFromDBUseCase(workflowReportEntity.report)) {
                is Either.Success -> successCallback(response.data)
                is Either.Error -> _errorEvent.postValue(Event(response.exception))
            }
        }
    }

    /**
     * Check and return chat message entity if exists outside of database get file entity from
     * chat message
     */
    fun getFileEntity(
        coroutineScope: CoroutineScope,
        messageEntity: MessageEntity,
        callback: (result: Either<FileEntity>) -> Unit,
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            when (val result = getFileFromDBUseCase(messageEntity.file)) {
                is Either.Success -> {
                    // A successful lookup can still hold null; then an entity is built from the
                    // message and inserted, and the callback gets the stored row.
                    if (result.data != null) {
                        callback(result)
                    } else {
                        val fileEntity = messageEntity.createFileEntity()
                        insertFileEntityIntoDB(coroutineScope, fileEntity) { callback(it) }
                    }
                }
                is Either.Error -> callback(result)
            }
        }
    }

    /**
     * Observe file in files entity while [owner] is active
     */
    fun observeFileEntities(
        owner: LifecycleOwner,
        filter: (FileEntity) -> Boolean,
        callback: (file: FileEntity) -> Unit,
    ) {
        // Tied to owner's lifecycle, unlike the ViewModel-scoped variant; removeObserverForFileEntities
        // removes it early.
        fileEntities.observe(owner) { fileEntities ->
            for (fileEntity in fileEntities) {
                if (filter(fileEntity)) callback(fileEntity)
            }
        }
    }

    /**
     * Check and return case document entity if exists outside of database get file entity from
     *  case document
     */
    fun getFileEntity(
        coroutineScope: CoroutineScope,
        caseDocumentEntity: CaseDocumentEntity,
        callback: (result: Either<FileEntity>) -> Unit,
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            when (val result = getFileFromDBUseCase(caseDocumentEntity.content.attachment)) {
                is Either.Success -> {
                    // Missing entries are created from the case document attachment and inserted
                    // before the callback.
                    if (result.data != null) {
                        callback(result)
                    } else {
                        val fileEntity = caseDocumentEntity.createFileEntity()
                        insertFileEntityIntoDB(coroutineScope, fileEntity) { callback(it) }
                    }
                }
                is Either.Error -> callback(result)
            }
        }
    }

    /**
     * Check and return document entity if exists outside of database get file entity from
     *  product document
     */
    fun getFileEntity(
        coroutineScope: CoroutineScope,
        productId: Int,
        documentEntity: DocumentEntity,
        callback: (result: Either<FileEntity>) -> Unit,
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            when (val result = getFileFromDBUseCase(documentEntity.attachment)) {
                is Either.Success -> {
                    // Missing entries are created for the given product from the document and
                    // inserted before the callback.
                    if (result.data != null) {
                        callback(result)
                    } else {
                        val fileEntity = documentEntity.createFileEntity(productId)
                        insertFileEntityIntoDB(coroutineScope, fileEntity) { callback(it) }
                    }
                }
                is Either.Error -> callback(result)
            }
        }
    }

    /**
     * Returns a random UUID that no file in the database uses yet
     *
     * @return
     */
    private fun getRandomUUID(): String {
        val uuid: String = UUID.randomUUID().toString()
        // Blocking Room query, so this must only run off the main thread; every caller here
        // invokes it inside a Dispatchers.IO coroutine. A collision with an existing row's UUID
        // recurses until a fresh one is drawn.
        val isUUIDExists = shareDatabase.fileDao().getFileByUUID(uuid)
        return if (isUUIDExists != null) getRandomUUID() else uuid
    }
}
