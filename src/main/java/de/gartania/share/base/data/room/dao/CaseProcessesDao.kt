/*
 * Room DAO for the processes table. It offers paged reads per case or sorted by name, a full-row
 * update, and a single-column update of position for reordering.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.CaseProcessEntity

@Dao
interface CaseProcessesDao : IShareEntityDao<CaseProcessEntity> {

    @Query("SELECT * FROM processes WHERE case_id = :caseId")
    fun getCaseProcessesWithByCaseId(caseId: Int): PagingSource<Int, CaseProcessEntity>

    @Query("SELECT * FROM processes ORDER BY name ASC")
    fun getAll(): PagingSource<Int, CaseProcessEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: CaseProcessEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<CaseProcessEntity>): List<Long>

    /**
     * Matches by primary key and rewrites every column. An entity with no stored row changes
     * nothing, whereas insert would add it.
     */
    @Update
    fun update(entity: CaseProcessEntity)

    @Delete
    override fun delete(entity: CaseProcessEntity)

    /**
     * Changes only position, so other columns keep their stored values. Neither query here sorts
     * by position.
     */
    @Query("UPDATE processes SET position = :position WHERE id = :processId")
    fun updateOrder(processId: Int, position: Int)

    @Query("DELETE FROM processes")
    override fun deleteAll()
}
