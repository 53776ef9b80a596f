/*
 * Room DAO for licenses: an unordered paged read of all rows, plus the shared insert and delete
 * operations.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.LicenseEntity

@Dao
interface LicenseDao : IShareEntityDao<LicenseEntity> {

    @Query("SELECT * FROM licenses")
    fun getAll(): PagingSource<Int, LicenseEntity>

    /**
     * Replaces rows that have matching primary keys and returns their row ids in the same order as
     * the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<LicenseEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: LicenseEntity): Long

    @Delete
    override fun delete(entity: LicenseEntity)

    @Query("DELETE FROM licenses")
    override fun deleteAll()
}
