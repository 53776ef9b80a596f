/*
 * Room DAO for comments: lookup of a single comment by id, and a paged list of all comments with
 * the oldest timestamp first.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.CommentEntity

@Dao
interface CommentDao : IShareEntityDao<CommentEntity> {

    /**
     * Returns null when no comment has this id.
     */
    @Query("SELECT * FROM comments WHERE id = :commentId")
    fun getCommentById(commentId: Int): CommentEntity?

    @Query("SELECT * FROM comments ORDER BY timestamp ASC")
    fun getAll(): PagingSource<Int, CommentEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<CommentEntity>): List<Long>

    /**
     * Returns the row id of the stored comment; an existing comment with the same primary key is
     * replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(commentEntity: CommentEntity): Long

    @Delete
    override fun delete(entity: CommentEntity)

    @Query("DELETE FROM comments")
    override fun deleteAll()
}
