/*
 * Room DAO for messages. It pairs queries and deletes scoped to one chat group with unscoped
 * variants of the same name, which are told apart by their parameters. It can also delete by the
 * key column.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.MessageEntity

@Dao
interface MessageDao : IShareEntityDao<MessageEntity> {

    /**
     * Returns messages oldest first within one chat group; getAll() without an argument spans
     * every group.
     */
    @Query("SELECT * FROM messages WHERE chat_group_id = :chatGroupId ORDER BY timestamp ASC")
    fun getAll(chatGroupId: Int): PagingSource<Int, MessageEntity>

    /**
     * Returns null if the id exists only under another chat group.
     */
    @Query("SELECT * FROM messages WHERE id = :id AND chat_group_id = :chatGroupId")
    fun getById(id: Int, chatGroupId: Int): MessageEntity?

    @Query("SELECT * FROM messages ORDER BY timestamp ASC")
    fun getAll(): PagingSource<Int, MessageEntity>

    @Query("SELECT * FROM messages WHERE id = :id")
    fun getById(id: Int): MessageEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<MessageEntity>): MutableList<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: MessageEntity): Long

    @Delete
    override fun delete(entity: MessageEntity)

    /**
     * Removes every row whose key equals the argument.
     */
    @Query("DELETE FROM messages WHERE key = :key")
    fun delete(key: String)

    /**
     * Clears one chat group's messages and leaves other groups untouched.
     */
    @Query("DELETE FROM messages WHERE chat_group_id = :chatGroupId")
    fun deleteAll(chatGroupId: Int)

    @Query("DELETE FROM messages")
    override fun deleteAll()

    @Query("DELETE FROM messages WHERE id = :id")
    fun deleteById(id: Int)
}
