/*
 * Room DAO for steps. It offers paged reads of all steps by order_position or of a set of ids, a
 * single lookup by id, and a full-row update.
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
import de.gartania.share.base.data.room.entity.StepEntity

@Dao
interface StepDao : IShareEntityDao<StepEntity> {

    /**
     * Backticks quote the column name; steps with lower order_position values page in first.
     */
    @Query("SELECT * FROM steps ORDER BY `order_position` ASC")
    fun getAll(): PagingSource<Int,StepEntity>

    /**
     * Returns null when no step has this id.
     */
    @Query("SELECT * FROM steps WHERE id = :step")
    fun getStepById(step: Int): StepEntity?

    @Query("SELECT * FROM steps WHERE id IN (:steps)")
    fun loadAllByIds(steps: IntArray): PagingSource<Int, StepEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<StepEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: StepEntity): Long

    /**
     * Matches by primary key and never inserts a missing step, whereas insert with REPLACE does.
     */
    @Update
    fun update(entity: StepEntity)

    @Delete
    override fun delete(entity: StepEntity)

    @Query("DELETE FROM steps")
    override fun deleteAll()

}
