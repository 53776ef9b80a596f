/*
 * Room DAO for guests: one paged read sorted by first_name, plus the shared insert and delete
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
import de.gartania.share.base.data.room.entity.GuestEntity

@Dao
interface GuestDao : IShareEntityDao<GuestEntity> {

    /**
     * first_name is the only sort key, so guests with equal first names have no defined order
     * relative to each other.
     */
    @Query("SELECT * FROM guests ORDER BY first_name ASC")
    fun getAll(): PagingSource<Int, GuestEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<GuestEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: GuestEntity): Long

    @Delete
    override fun delete(entity: GuestEntity)

    @Query("DELETE FROM guests")
    override fun deleteAll()
}
