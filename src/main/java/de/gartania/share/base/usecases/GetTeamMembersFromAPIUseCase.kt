/*
 * Loads one page of a team's members from the repository, always asking for API_PAGE_SIZE entries,
 * and returns it as Either, with any thrown Exception returned as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.TeamRepository
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetTeamMembersFromAPIUseCase : IPaginatedAPIDataLoader<TeamMemberEntity>, KoinComponent {
    val teamRepository: TeamRepository by inject()

    /**
     * Read on every invoke; team 1 is queried if the caller never sets it.
     */
    var teamId: Int = 1

    override suspend operator fun invoke(page: Int): Either<Page<TeamMemberEntity>> {
        return try {
            Either.Success(
                teamRepository.getTeamMembers(teamId, page, API_PAGE_SIZE)
            )
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    companion object {
        private const val API_PAGE_SIZE = 60
    }
}
