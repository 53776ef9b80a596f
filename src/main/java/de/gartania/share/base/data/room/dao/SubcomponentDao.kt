/*
 * Room DAO for subcomponents: a single lookup by id and the shared insert and delete operations,
 * with no list query.
 */
package de.gartania.share.base.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.SubcomponentEntity

@Dao
interface SubcomponentDao : IShareEntityDao<SubcomponentEntity> {

    /**
     * Returns null when no subcomponent has this id.
     */
    @Query("SELECT * FROM subcomponents WHERE id = :subcomponentId")
    fun getSubcomponentById(subcomponentId: Int): SubcomponentEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<SubcomponentEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: SubcomponentEntity): Long

    @Delete
    override fun delete(entity: SubcomponentEntity)

    /**
     * Clears every subcomponent row in one statement.
     */
    @Query("DELETE FROM subcomponents")
    override fun deleteAll()
}
