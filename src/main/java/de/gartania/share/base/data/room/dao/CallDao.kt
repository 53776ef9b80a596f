/*
 * Room DAO for the calls table. It offers paged reads filtered by plannedState or by past-call
 * status and sorted by start, plus replace-on-conflict inserts and deletes.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallPlannedState

@Dao
interface CallDao : IShareEntityDao<CallEntity> {
    /**
     * SQLite sorts NULL start values before all others in ascending order, so calls of this state
     * that have no start come first.
     */
    @Query("SELECT * FROM calls WHERE plannedState = :plannedState ORDER BY start ASC")
    fun getState(plannedState: CallPlannedState): PagingSource<Int, CallEntity>

    @Query("SELECT * FROM calls WHERE plannedState IN (:states) ORDER BY start ASC")
    fun getStates(states: List<CallPlannedState>): PagingSource<Int, CallEntity>

    @Query("SELECT * FROM calls ORDER BY start DESC")
    fun getAll(): PagingSource<Int, CallEntity>

    /**
     * NOT start IS NULL reads as NOT (start IS NULL), which keeps only calls that have a start.
     * plannedState is compared with the literal text 'finished', so it matches only when the state
     * is stored as exactly that text.
     */
    @Query("SELECT * FROM calls WHERE plannedState = 'finished' AND NOT start IS NULL ORDER BY start DESC")
    fun getPastCalls(): PagingSource<Int, CallEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<CallEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: CallEntity): Long

    @Delete
    override fun delete(entity: CallEntity)

    @Query("DELETE FROM calls")
    override fun deleteAll()
}
