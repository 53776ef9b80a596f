/*
 * Room DAO for participants: an unordered paged read of all rows, plus the shared insert and
 * delete operations.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.ParticipantEntity

@Dao
interface ParticipantDao : IShareEntityDao<ParticipantEntity> {

    @Query("SELECT * FROM participants")
    fun getAll(): PagingSource<Int, ParticipantEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<ParticipantEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: ParticipantEntity): Long

    /**
     * Room matches the row by the entity's primary key, so other field values do not affect which
     * row is removed.
     */
    @Delete
    override fun delete(entity: ParticipantEntity)

    @Query("DELETE FROM participants")
    override fun deleteAll()
}
