package de.gartania.share.base.fileManagement

import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.FileServiceException
import java.io.Serializable

/**
 * A file the app downloads or uploads, with its transfer state; one row of the FileEntity table.
 * chatMessageId is [chatGroupId, messageId], workflowStepId is [workflowId, revisionId, stepId].
 */
class FileEntity(
    val id: Int? = null,
    val name: String? = null,
    status: Status = Status.NOT_DOWNLOADED,
    val lastModified: Long = System.currentTimeMillis(),
    var progress: Int = 0,
    var caseId: Int? = null,
    var productId: Int? = null,
    val componentId: Int? = null,
    val subcomponentId: Int? = null,
    val documentId: Int? = null,
    chatMessageId: Array<Int> = arrayOf(-1, -1),
    workflowStepId: Array<Int> = arrayOf(-1, -1, -1),
    val workflowReportId: Int? = null,
    var caseFilePath: String? = null,
    var url: String? = null,
    var filePath: String? = null,
    var uri: String? = null,
    var extension: String? = null,
    var uuid: String? = null,
    var exception: FileServiceException? = null,
    var contentType: ContentType = ContentType.UNKNOWN,
    var showNotification: ShowNotification = ShowNotification.FILE_SIZE,
    var saveWithExtension: Boolean = false
) : Serializable {

    var status: Status = status
    var chatMessageId: Array<Int> = chatMessageId
    var workflowStepId: Array<Int> = workflowStepId

    /** Which kind of document the file is, by the most specific owner id it has; null for other files. */
    val type: Type?
        get() = when {
            subcomponentId != null -> Type.PRODUCT_SUBCOMPONENT_DOCUMENT_FILE
            componentId != null -> Type.PRODUCT_COMPONENT_DOCUMENT_FILE
            productId != null -> Type.PRODUCT_DOCUMENT_FILE
            caseId != null -> Type.CASE_DOCUMENT_FILE
            else -> null
        }

    enum class Type {
        CASE_DOCUMENT_FILE, PRODUCT_DOCUMENT_FILE, PRODUCT_COMPONENT_DOCUMENT_FILE, PRODUCT_SUBCOMPONENT_DOCUMENT_FILE
    }

    enum class Status(val value: String) {
        NOT_DOWNLOADED("NOT_DOWNLOADED"),
        WAITING_FOR_DOWNLOAD("WAITING_FOR_DOWNLOAD"),
        DOWNLOADING("DOWNLOADING"),
        DOWNLOADED("DOWNLOADED"),
        DOWNLOAD_FAILED("DOWNLOAD_FAILED"),
        NOT_UPLOADED("NOT_UPLOADED"),
        WAITING_FOR_UPLOAD("WAITING_FOR_UPLOAD"),
        UPLOADING("UPLOADING"),
        UPLOADED("UPLOADED"),
        UPLOAD_FAILED("UPLOAD_FAILED"),
        IN_DATABASE("IN_DATABASE");

        companion object {
            fun get(value: String): Status = values().first { it.value == value }
        }
    }

    enum class ShowNotification {
        NEVER, FILE_SIZE, ALWAYS
    }

    companion object {
        const val TABLE_NAME = "FileEntity"
        const val COLUMN_ID = "id"
        const val COLUMN_FILENAME = "name"
        const val COLUMN_STATUS = "_status"
        const val COLUMN_PROGRESS = "progress"
        const val COLUMN_CASE_ID = "_caseId"
        const val COLUMN_PRODUCT_ID = "_productId"
        const val COLUMN_MESSAGE_ID = "_chatMessageId"
        const val COLUMN_WORKFLOW_ID = "workflowId"
        const val COLUMN_WORKFLOWSTEP_ID = "_workflowStepId"
        const val COLUMN_WORKFLOW_REPORT_ID = "_workflowReportId"
        const val COLUMN_LOCAL_PATH = "filePath"
        const val COLUMN_URL = "url"
        const val COLUMN_EXCEPTION = "exception"
        const val COLUMN_CREATED_AT = "lastModified"
        const val COLUMN_IS_DELETED = "is_deleted"
    }
}
