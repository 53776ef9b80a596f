/*
 * Room DAO for the users table that implements IShareEntityDao. Most user lists are returned as
 * PagingSource objects, which Room invalidates when the table changes.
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
import de.gartania.share.base.data.room.entity.UserEntity

@Dao
interface UserDao : IShareEntityDao<UserEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<UserEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: UserEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(user: UserEntity)

    @Delete
    override fun delete(user: UserEntity)

    /**
     * The default binary collation sorts upper-case names before lower-case ones, unlike the
     * NOCASE queries below.
     */
    @Query("SELECT * from users ORDER BY display_name ASC")
    fun getAll(): PagingSource<Int, UserEntity>

    /**
     * The caller's own id is excluded, and COLLATE NOCASE makes the name sort ignore case.
     */
    @Query("SELECT * FROM users WHERE user_type = 'INTERNAL'  AND id != :myUserId ORDER BY display_name COLLATE NOCASE ASC")
    fun getAllInternal(myUserId: Int): PagingSource<Int, UserEntity>

    @Query("SELECT * FROM users WHERE user_type = 'EXTERNAL' AND id != :myUserId ORDER BY display_name COLLATE NOCASE ASC")
    fun getAllExternal(myUserId: Int): PagingSource<Int, UserEntity>

    @Query("SELECT * FROM users WHERE id = :id")
    fun getById(id: Int): UserEntity

    /**
     * Room expands the list into the IN clause, so an empty list matches no rows. Without an ORDER
     * BY, results come in no set order.
     */
    @Query("SELECT * FROM users WHERE id IN (:ids)")
    fun getByIds(ids: List<Int>): PagingSource<Int, UserEntity>

    /**
     * Uses the same filter and order as getAllInternal.
     */
    @Query("SELECT * FROM users WHERE user_type = 'INTERNAL' AND id != :myUserId ORDER BY display_name COLLATE NOCASE ASC")
    fun getAllExceptMyself(myUserId: Int): PagingSource<Int, UserEntity>

    @Query("DELETE FROM users")
    override fun deleteAll()

    /**
     * Writes only the status column, and an id with no row changes nothing.
     */
    @Query("UPDATE users set user_status = :status where id = :userId")
    fun updateStatus(userId: Int, status: String)
}
