/*
 * Room DAO for team_members that reads either all members or all but one member, page by page.
 */
package de.gartania.share.base.data.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.gartania.share.base.data.room.IShareEntityDao
import de.gartania.share.base.data.room.entity.TeamMemberEntity

@Dao
interface TeamMemberDao : IShareEntityDao<TeamMemberEntity> {

    @Query("SELECT * FROM team_members")
    fun getAll(): PagingSource<Int, TeamMemberEntity>

    /**
     * Drops the row whose id equals myUserId; if no row matches, the result is the same as getAll.
     * Rows with a NULL id are also dropped, because NULL != value is never true in SQL.
     */
    @Query("SELECT * from team_members where id != :myUserId")
    fun getAllExceptMyself(myUserId: Int): PagingSource<Int, TeamMemberEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(posts: List<TeamMemberEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(post: TeamMemberEntity): Long

    @Delete
    override fun delete(entity: TeamMemberEntity)

    @Query("DELETE FROM team_members")
    override fun deleteAll()
}
