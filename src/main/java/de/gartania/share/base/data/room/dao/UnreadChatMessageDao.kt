/*
 * Room DAO for the unread_chat_messages table. Its insert and delete signatures implement
 * IShareEntityDao. Inserts overwrite rows whose key already exists, and deletes work by entity, by
 * message id or on the whole table.
 */
package de.gartania.share.base.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.UnreadChatMessageEntity

@Dao
interface UnreadChatMessageDao : IShareEntityDao<UnreadChatMessageEntity> {

    /**
     * REPLACE overwrites a stored row with the same key instead of failing. The returned list
     * holds one row id per element, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<UnreadChatMessageEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: UnreadChatMessageEntity): Long

    @Delete
    override fun delete(unreadChatMessage: UnreadChatMessageEntity)

    @Query("DELETE FROM unread_chat_messages")
    override fun deleteAll()

    @Query("SELECT * from unread_chat_messages where chat_group_id = :chatGroupId ORDER BY chat_message_id ASC")
    fun getAll(chatGroupId: Int):List<UnreadChatMessageEntity>

    /**
     * Runs the same query as getAll, but Room re-runs it and emits a new list whenever
     * unread_chat_messages changes.
     */
    @Query("SELECT * from unread_chat_messages where chat_group_id = :chatGroupId ORDER BY chat_message_id ASC")
    fun getAllAsLivedata(chatGroupId: Int):LiveData<List<UnreadChatMessageEntity>>

    @Query("SELECT * from unread_chat_messages where is_direct_chat = :isDirect ORDER BY chat_message_id ASC")
    fun getAllChatType(isDirect: Boolean):List<UnreadChatMessageEntity>

    @Query("SELECT * FROM unread_chat_messages WHERE chat_message_id = :chatMessageId")
    fun getById(chatMessageId: Int): UnreadChatMessageEntity

    @Query("DELETE FROM unread_chat_messages WHERE chat_message_id = :chatMessageId")
    fun delete(chatMessageId: Int)
}
