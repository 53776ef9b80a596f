/*
 * A Room DAO for FileEntity rows. It offers LiveData and Flow lookups by id, workflow step,
 * report, chat message and local path, deletions by link and by age, and inserts. It also has
 * targeted updates for progress, status, exception and path. The background worker calls
 * getFilesList, getFileByUUID, deleteByDate and delete synchronously.
 */
package de.gartania.share.base.fileManagement

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.FileServiceException
import kotlinx.coroutines.flow.Flow

@Dao
interface FileDao : IShareEntityDao<FileEntity> {

    /**
     * Room deletes by the entity's primary key.
     */
    @Delete
    override fun delete(file: FileEntity)

    /**
     * LiveData re-queries whenever the table changes; if several rows match, only the first is
     * emitted.
     */
    @Query("SELECT * FROM ${FileEntity.TABLE_NAME} WHERE ${FileEntity.COLUMN_WORKFLOWSTEP_ID} = :workflowStepId")
    fun getLiveFileByWorkflowStep(workflowStepId: String): LiveData<FileEntity?>

    @Query("SELECT * FROM ${FileEntity.TABLE_NAME} WHERE ${FileEntity.COLUMN_WORKFLOW_REPORT_ID} = :workflowReportId")
    fun getLiveFileByWorkflowReportId(workflowReportId: Int): LiveData<FileEntity?>

    @Query("SELECT * FROM ${FileEntity.TABLE_NAME} WHERE ${FileEntity.COLUMN_MESSAGE_ID} = :chatMessageId")
    fun getLiveFileByChatMessage(chatMessageId: String): LiveData<FileEntity?>

    @Query("SELECT * FROM ${FileEntity.TABLE_NAME} WHERE ${FileEntity.COLUMN_ID} = :fileId")
    fun getLiveFileById(fileId: Int): LiveData<FileEntity?>

    /**
     * A blocking lookup, so it must run off the main thread unless the database allows main-thread
     * queries.
     */
    @Query("SELECT * FROM ${FileEntity.TABLE_NAME} WHERE ${FileEntity.COLUMN_ID} = :fileId")
    fun getFileById(fileId: Int): FileEntity?

    @Query("SELECT * FROM ${FileEntity.TABLE_NAME} WHERE ${FileEntity.COLUMN_IS_DELETED} = 0")
    fun getFiles(): LiveData<List<FileEntity>>

    /**
     * Excludes rows flagged as deleted; the worker uses this list to decide which rows are
     * orphaned.
     */
    @Query("SELECT * FROM ${FileEntity.TABLE_NAME} WHERE ${FileEntity.COLUMN_IS_DELETED} = 0")
    fun getFilesList(): List<FileEntity>

    /**
     * The uuid argument is compared with the local-path column; the worker passes a bare file name
     * here.
     */
    @Query("SELECT * FROM ${FileEntity.TABLE_NAME} WHERE ${FileEntity.COLUMN_LOCAL_PATH} = :uuid")
    fun getFileByUUID(uuid: String): FileEntity?

    @Query("SELECT * FROM ${FileEntity.TABLE_NAME} WHERE ${FileEntity.COLUMN_LOCAL_PATH} = :uuid")
    fun getFileLiveDataByUUID(uuid: String): LiveData<FileEntity?>

    /**
     * The uuids are matched against the uuid column; because the Flow holds a single entity, each
     * emission is only the first matching row, or null.
     */
    @Query("SELECT * FROM ${FileEntity.TABLE_NAME} WHERE uuid IN (:uuids)")
    fun getScannedFilesByUUIDFlow(uuids: List<String>): Flow<FileEntity?>

    @Query("SELECT * FROM ${FileEntity.TABLE_NAME} WHERE ${FileEntity.COLUMN_WORKFLOWSTEP_ID} = :workflowStepId")
    fun getFileByWorkflowStepId(workflowStepId: String): FileEntity?

    @Query("SELECT * FROM ${FileEntity.TABLE_NAME} WHERE ${FileEntity.COLUMN_URL} = :url")
    fun getFileByURL(url: String?): FileEntity?

    @Query("DELETE FROM ${FileEntity.TABLE_NAME}")
    override fun deleteAll()


    /**
     * Removes every row linked to the step, not just one.
     */
    @Query("DELETE FROM ${FileEntity.TABLE_NAME} WHERE ${FileEntity.COLUMN_WORKFLOWSTEP_ID} = :workflowStepId")
    fun deleteByWorkflowStepId(workflowStepId: String)

    @Query("DELETE FROM ${FileEntity.TABLE_NAME} WHERE ${FileEntity.COLUMN_MESSAGE_ID} = :chatMessageId")
    fun deleteByChatMessageId(chatMessageId: String)

    /**
     * This clears only rows linked to no workflow, step, case, product, message or report, and
     * only while they are still NEW or WAITING_TO_UPDATE.
     */
    @Query(
        "DELETE FROM ${FileEntity.TABLE_NAME} " +
                "WHERE ${FileEntity.COLUMN_CREATED_AT} <= :date - :duration " +
                "AND ${FileEntity.COLUMN_WORKFLOW_ID} IS NULL " +
                "AND ${FileEntity.COLUMN_WORKFLOWSTEP_ID} IS NULL " +
                "AND ${FileEntity.COLUMN_CASE_ID} IS NULL " +
                "AND ${FileEntity.COLUMN_PRODUCT_ID} IS NULL " +
                "AND ${FileEntity.COLUMN_MESSAGE_ID} IS NULL " +
                "AND ${FileEntity.COLUMN_WORKFLOW_REPORT_ID} IS NULL " +
                "AND ${FileEntity.COLUMN_STATUS} IN ('WAITING_TO_UPDATE', 'NEW')"
    )
    /**
     * For example, with date 1,000,000,000,000 and duration 1,209,600,000 (fourteen days in ms),
     * rows created at or before 998,790,400,000 are removed.
     */
    fun deleteByDate(date: Long, duration: Long)

    /**
     * Uses the default ABORT strategy, so a conflicting insert throws.
     */
    @Insert
    override fun insert(fileEntity: FileEntity): Long

    /**
     * With IGNORE, a conflicting row is skipped and its id in the returned list is -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override fun insert(posts: List<FileEntity>): List<Long>

    @Update
    fun updateFileEntity(file: FileEntity)

    /**
     * Only the progress column changes, so an observer of the row sees the new value without the
     * rest of the entity being rewritten.
     */
    @Query("UPDATE ${FileEntity.TABLE_NAME} SET ${FileEntity.COLUMN_PROGRESS} = :progress WHERE ${FileEntity.COLUMN_ID} = :id")
    fun updateProgress(id: Int, progress: Int)

    @Query("UPDATE ${FileEntity.TABLE_NAME} SET ${FileEntity.COLUMN_STATUS} = :status WHERE ${FileEntity.COLUMN_ID} = :id")
    fun updateStatus(id: Int, status: FileEntity.Status)

    @Query("UPDATE ${FileEntity.TABLE_NAME} SET ${FileEntity.COLUMN_EXCEPTION} = :fileServiceException WHERE ${FileEntity.COLUMN_ID} = :id")
    fun updateFileException(id: Int, fileServiceException: FileServiceException)

    /**
     * Sets the path and the extension column together; a null extension clears it.
     */
    @Query("UPDATE ${FileEntity.TABLE_NAME} SET ${FileEntity.COLUMN_LOCAL_PATH} = :path, extension =  :extension WHERE ${FileEntity.COLUMN_ID} = :id")
    fun updateFilePath(id: Int, path: String, extension: String?)

    @Query(
        "SELECT * FROM ${FileEntity.TABLE_NAME} " +
                "WHERE (${FileEntity.COLUMN_PRODUCT_ID} = :productId OR ${FileEntity.COLUMN_CASE_ID} = :productId) " +
                "AND ${FileEntity.COLUMN_FILENAME} = :fileName " +
                "AND ${FileEntity.COLUMN_IS_DELETED} = 0 " +
                "LIMIT 1"
    )
    /**
     * The productId matches either the product or the case column, and LIMIT 1 keeps the first
     * match. A null productId compares with = NULL, which matches no row.
     */
    fun getProductDocumentFileByName(productId: Int?, fileName: String): LiveData<FileEntity>


    @Query(
        "SELECT * FROM ${FileEntity.TABLE_NAME} " +
                "WHERE (${FileEntity.COLUMN_PRODUCT_ID} = :caseId OR ${FileEntity.COLUMN_CASE_ID} = :caseId) " +
                "AND ${FileEntity.COLUMN_FILENAME} = :fileName " +
                "AND ${FileEntity.COLUMN_IS_DELETED} = 0 " +
                "LIMIT 1"
    )
    /**
     * This is the same query as getProductDocumentFileByName under another name: caseId is also
     * matched against both columns.
     */
    fun getCaseDocumentFileByName(caseId: Int?, fileName: String): LiveData<FileEntity>
}
