/*
 * Room DAO for call_participant rows: one paged query ordered by id, plus the shared insert and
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
import de.gartania.share.base.data.room.entity.CallParticipantEntity

@Dao
interface CallParticipantDao : IShareEntityDao<CallParticipantEntity> {
    @Query("SELECT * FROM call_participant ORDER BY id")
    fun getAll(): PagingSource<Int, CallParticipantEntity>

    /**
     * With REPLACE, a row whose primary key already exists is deleted and the new one is inserted.
     * The returned list holds the row ids in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<CallParticipantEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: CallParticipantEntity): Long

    @Delete
    override fun delete(entity: CallParticipantEntity)

    @Query("DELETE FROM call_participant")
    override fun deleteAll()
}
