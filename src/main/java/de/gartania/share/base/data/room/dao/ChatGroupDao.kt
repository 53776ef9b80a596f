/*
 * Room DAO for chat_groups. The same query, newest updated_at first, is offered both as a
 * PagingSource and as a plain list that loads every row at once and is not re-run when the table
 * changes. The DAO also offers lookup by id and a full-row update.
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
import de.gartania.share.base.data.room.entity.ChatGroupEntity

@Dao
interface ChatGroupDao : IShareEntityDao<ChatGroupEntity> {

    @Query("SELECT * FROM chat_groups ORDER BY updated_at DESC")
    fun getAll(): PagingSource<Int, ChatGroupEntity>

    @Query("SELECT * FROM chat_groups WHERE id = :chatGroupId")
    fun getChatGroupById(chatGroupId: Int): ChatGroupEntity?

    @Query("SELECT * FROM chat_groups ORDER BY updated_at DESC")
    fun getAllAsList(): List<ChatGroupEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<ChatGroupEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: ChatGroupEntity): Long

    /**
     * Rewrites the row that has the same primary key; a group that is not yet stored stays absent.
     */
    @Update
    fun update(entity: ChatGroupEntity)

    @Delete
    override fun delete(entity: ChatGroupEntity)

    @Query("DELETE FROM chat_groups")
    override fun deleteAll()
}
