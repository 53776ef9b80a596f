/*
 * Room DAO for the reports table, which holds WorkflowReportEntity rows read page by page for one
 * workflow revision.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.WorkflowReportEntity

@Dao
interface ReportDao : IShareEntityDao<WorkflowReportEntity> {

    /**
     * There is no ORDER BY, so reports of one revision come in whatever order SQLite returns them.
     * An unknown revision yields an empty source.
     */
    @Query("SELECT * FROM reports where workflow_revision_id = :revisionId")
    fun getReportsByRevisionId(revisionId: Int): PagingSource<Int, WorkflowReportEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<WorkflowReportEntity>): MutableList<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: WorkflowReportEntity): Long

    @Delete
    override fun delete(entity: WorkflowReportEntity)

    /**
     * Removes the reports of every revision, not just one.
     */
    @Query("DELETE FROM reports")
    override fun deleteAll()
}
