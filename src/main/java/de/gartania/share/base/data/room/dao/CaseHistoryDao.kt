/*
 * Room DAO for case_history entries. It gives paged reads either for one case or for all entries
 * in timestamp order.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.CaseHistoryEntity

@Dao
interface CaseHistoryDao : IShareEntityDao<CaseHistoryEntity> {

    /**
     * Unlike getAll, this query has no ORDER BY, so the entries of one case are not guaranteed to
     * arrive in timestamp order.
     */
    @Query("SELECT * FROM case_history WHERE case_id = :caseId")
    fun getCaseHistoryWithByCaseId(caseId: Int): PagingSource<Int, CaseHistoryEntity>

    @Query("SELECT * FROM case_history ORDER BY timestamp ASC")
    fun getAll(): PagingSource<Int, CaseHistoryEntity>

    /**
     * REPLACE overwrites any stored entry that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: CaseHistoryEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<CaseHistoryEntity>): List<Long>

    @Delete
    override fun delete(entity: CaseHistoryEntity)

    @Query("DELETE FROM case_history")
    override fun deleteAll()
}
