/*
 * Room DAO for the self table, which is read as at most one entity through get.
 */
package de.gartania.share.base.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.SelfEntity

@Dao
interface SelfDao : IShareEntityDao<SelfEntity>{

    /**
     * Returns null while the table is empty.
     */
    @Query("SELECT * FROM self")
    fun get(): SelfEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<SelfEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: SelfEntity): Long

    /**
     * Default method: deleteAll runs first, so once insert finishes, the table holds only this
     * entity and get returns it.
     */
    fun save(entity: SelfEntity) {
        deleteAll()
        insert(entity)
    }

    @Delete
    override fun delete(entity: SelfEntity)

    @Query("DELETE FROM self")
    override fun deleteAll()
}
