/*
 * Room DAO for the configuration table, which is read as a single stored configuration entity.
 */
package de.gartania.share.base.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.ConfigEntity

@Dao
interface ConfigDao : IShareEntityDao<ConfigEntity> {

    /**
     * There is no WHERE clause, so Room maps only the first row returned. The result is null while
     * the table is empty.
     */
    @Query("SELECT * FROM configuration")
    fun get(): ConfigEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<ConfigEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(configEntity: ConfigEntity): Long

    @Delete
    override fun delete(entity: ConfigEntity)

    @Query("DELETE FROM configuration")
    override fun deleteAll()
}
