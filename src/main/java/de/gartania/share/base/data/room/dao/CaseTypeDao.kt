/*
 * Room DAO for the types table: one paged read ordered by order_position, plus the shared insert
 * and delete operations.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.CaseTypeEntity

@Dao
interface CaseTypeDao : IShareEntityDao<CaseTypeEntity> {

    /**
     * Sorts in ascending order, so a type with order_position 1 comes before one with 2. SQLite
     * sorts NULL positions first.
     */
    @Query("SELECT * FROM types ORDER BY order_position ASC")
    fun getAll(): PagingSource<Int, CaseTypeEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<CaseTypeEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: CaseTypeEntity): Long

    @Delete
    override fun delete(entity: CaseTypeEntity)

    @Query("DELETE FROM types")
    override fun deleteAll()
}
