/*
 * Declares Room access to the ShowCallSafetyWarningEntity table. insert replaces a conflicting
 * row, and get reads only the row whose id is 1, or returns null.
 */
package de.gartania.share.base.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.entity.ShowCallSafetyWarningEntity

@Dao
interface ShowCallSafetyWarningDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(showCallSafetyWarningEntity: ShowCallSafetyWarningEntity)

    @Query("SELECT * FROM ShowCallSafetyWarningEntity WHERE id = (1)")
    fun get(): ShowCallSafetyWarningEntity?
}
