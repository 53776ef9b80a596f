/*
 * Room DAO for the documents table as plain DocumentEntity rows: a paged read of all rows, plus
 * the shared write operations.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.DocumentEntity

@Dao
interface DocumentsDao : IShareEntityDao<DocumentEntity> {

    @Query("SELECT * FROM documents")
    fun getAll(): PagingSource<Int, DocumentEntity>

    /**
     * Returns a MutableList, a subtype that Kotlin allows when overriding the List result. The ids
     * follow input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<DocumentEntity>): MutableList<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entity: DocumentEntity): Long

    @Delete
    override fun delete(entity: DocumentEntity)

    @Query("DELETE FROM documents")
    override fun deleteAll()
}
