/*
 * Room DAO for the cases table. It offers lookup by one id, paged lookup by a list of ids, and
 * deletion by id, alongside the shared contract.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.CaseEntity

@Dao
interface CaseDao : IShareEntityDao<CaseEntity> {

    /**
     * Returns null when no case has this id.
     */
    @Query("SELECT * FROM cases WHERE id = :caseId")
    fun getCaseById(caseId: Int): CaseEntity?

    @Query("SELECT * FROM cases WHERE id IN (:caseIds)")
    fun getCasesByIds(caseIds: List<Int>): PagingSource<Int, CaseEntity>

    /**
     * There is no ORDER BY, so pages follow whatever order SQLite returns.
     */
    @Query("SELECT * FROM cases")
    fun getAll(): PagingSource<Int, CaseEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<CaseEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: CaseEntity): Long

    @Delete
    override fun delete(entity: CaseEntity)

    /**
     * Deletes nothing if the id is absent; unlike delete(entity), it needs only the key.
     */
    @Query("DELETE FROM cases where id = :id")
    fun deleteById(id: Int)

    @Query("DELETE FROM cases")
    override fun deleteAll()
}
