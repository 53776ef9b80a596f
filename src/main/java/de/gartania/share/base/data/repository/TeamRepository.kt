/*
 * Gives callers paged team-member lists, with or without a search query, by passing each call to
 * the Koin-injected team service and returning its Page unchanged.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import de.gartania.share.base.data.service.TeamService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TeamRepository : KoinComponent {
    val teamService by inject<TeamService>()

    suspend fun getTeamMembers(
        teamId: Int,
        page: Int,
        pageSize: Int,
    ): Page<TeamMemberEntity> {
        return teamService.getTeamMembers(teamId, page, pageSize)
    }

    suspend fun getFilteredTeamMembers(
        teamId: Int,
        page: Int,
        pageSize: Int,
        searchQuery: String?,
    ): Page<TeamMemberEntity> {
        // The service takes searchQuery before the paging values, so the arguments are reordered
        // here; a null query is passed through as is.
        return teamService.getFilteredTeamMembers(teamId, searchQuery, page, pageSize)
    }
}
