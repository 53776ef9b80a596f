/*
 * Room DAO for the workflows table that implements IShareEntityDao. It covers replacing inserts,
 * deletes, a lookup by id, a name-sorted paged list and a batch lookup by ids.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.WorkflowEntity

@Dao
interface WorkflowDao : IShareEntityDao<WorkflowEntity> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<WorkflowEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: WorkflowEntity): Long

    @Delete
    override fun delete(workflow: WorkflowEntity)

    @Query("DELETE FROM workflows")
    override fun deleteAll()

    @Query("SELECT * FROM workflows WHERE id = :workflowId")
    fun getWorkflowById(workflowId: Int): WorkflowEntity

    /**
     * Sorting uses the default binary collation, so it is case-sensitive.
     */
    @Query("SELECT * from workflows ORDER BY name ASC")
    fun getAll():PagingSource<Int, WorkflowEntity>

    /**
     * There is no ORDER BY, so rows need not follow the order of workflowIds. Ids without a row
     * are simply absent from the result.
     */
    @Query("SELECT * FROM workflows WHERE id IN (:workflowIds)")
    fun loadAllByIds(workflowIds: IntArray): List<WorkflowEntity>
}
