/*
 * Loads one page of participants and, when withTeams is set, the same page of teams, then merges
 * both into one Page with the teams first. Each team is turned into a TeamParticipantEntity so
 * that both kinds share one list type. excludeContentTypeObjectId and withTeams are mutable
 * settings read on each invoke, so set them before loading. Any exception from either request
 * becomes Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetParticipantsAndTeamsFromAPIUseCase :
    IPaginatedAPIDataLoader<ParticipantAndTeamEntity>, KoinComponent {

    companion object {
        private const val API_PAGE_SIZE = 60
    }

    val participantRepository: UserRepository by inject()

    var excludeContentTypeObjectId: Int = 0
    var withTeams: Boolean = true

    override suspend fun invoke(page: Int): Either<Page<ParticipantAndTeamEntity>> {
        try {
            val teamResults = mutableListOf<ParticipantAndTeamEntity>()
            val participantResults = participantRepository.getFilteredParticipant(
                "",
                excludeContentTypeObjectId,
                page,
                API_PAGE_SIZE
            ).results
            // Teams are listed before the participants
            teamResults += if (withTeams) {
                participantRepository.getFilteredTeams(
                    "",
                    page,
                    API_PAGE_SIZE
                ).results?.map {
                    // Only the team's id and name are copied; every other argument is a fixed
                    // placeholder value.
                    TeamParticipantEntity(0, it.id, it.name, 0, null, null, false, null)
                } ?: emptyList()
            } else emptyList()
            teamResults += participantResults ?: emptyList()
            // count is the merged list size, so 60 teams and 60 participants give 120, and next is
            // passed as null.
            return Either.Success(
                Page(
                    results = teamResults,
                    count = teamResults.size,
                    null
                )
            )
        } catch (exception: Exception) {
            return Either.Error(exception)
        }
    }
}
