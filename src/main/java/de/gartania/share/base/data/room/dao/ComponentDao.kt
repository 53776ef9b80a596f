/*
 * Room DAO for components. Beside the shared insert and delete operations it offers only single
 * lookups by id, with no list query.
 */
package de.gartania.share.base.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.ComponentEntity

@Dao
interface ComponentDao : IShareEntityDao<ComponentEntity> {

    /**
     * Returns null when no component has this id, so callers must handle a missing row.
     */
    @Query("SELECT * FROM components WHERE id = :componentId")
    fun getComponentById(componentId: Int): ComponentEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<ComponentEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: ComponentEntity): Long

    @Delete
    override fun delete(entity: ComponentEntity)

    @Query("DELETE FROM components")
    override fun deleteAll()
}
