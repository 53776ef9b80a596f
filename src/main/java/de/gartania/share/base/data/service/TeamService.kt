/*
 * Pages through a team's members by team id alone, without a product. The Filtered variant adds a
 * search query, which Retrofit leaves out when null. Compare ProductService.getProductTeamMembers,
 * which also needs a productId.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TeamService {
    @GET("teams/{teamId}/members")
    suspend fun getTeamMembers (@Path("teamId") teamId: Int, @Query("page") page: Int, @Query("pagesize") pageSize: Int) : Page<TeamMemberEntity>

    @GET("teams/{teamId}/members")
    suspend fun getFilteredTeamMembers (@Path("teamId") teamId: Int, @Query("search") search: String?, @Query("page") page: Int, @Query("pagesize") pageSize: Int) : Page<TeamMemberEntity>
}
