/*
 * Room DAO that reads the documents table as case documents. Rows can be paged by case id, by
 * parent id, or in full sorted by type.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.CaseDocumentEntity

@Dao
interface CaseDocumentsDao : IShareEntityDao<CaseDocumentEntity> {

    @Query("SELECT * FROM documents  WHERE case_id = :caseId")
    fun getCaseDocumentWithByCaseId(caseId: Int): PagingSource<Int, CaseDocumentEntity>

    /**
     * Matches direct children only, meaning rows whose parent_id equals parent. Deeper levels need
     * one more call per level.
     */
    @Query("SELECT * FROM documents WHERE parent_id = :parent")
    fun getCaseDocumentByParentId(parent: Int): PagingSource<Int, CaseDocumentEntity>


    @Query("SELECT * FROM documents ORDER BY type ASC")
    fun getAll(): PagingSource<Int, CaseDocumentEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: CaseDocumentEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<CaseDocumentEntity>): List<Long>

    @Delete
    override fun delete(entity: CaseDocumentEntity)

    /**
     * Empties the whole documents table, which is the same table that DocumentsDao clears.
     */
    @Query("DELETE FROM documents")
    override fun deleteAll()
}
