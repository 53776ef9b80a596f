/*
 * Builds one page that mixes a case's teams and participants, both fetched through CaseRepository.
 * Participants are requested 60 per page. Only on page 1, all teams are also fetched in a single
 * request of up to 10,000 and placed ahead of the participants as TeamParticipantEntity rows. The
 * next page comes from the participant response alone. Exceptions become Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseParticipantsAndTeamsFromAPIUseCase :
    IPaginatedAPIDataLoader<ParticipantAndTeamEntity>,
    KoinComponent {

    companion object {
        private const val API_PAGE_SIZE_PARTICIPANTS = 60
        private const val API_PAGE_SIZE_TEAMS = 10_000
    }

    private val caseRepository: CaseRepository by inject()
    var caseId: Int = 0

    override suspend fun invoke(page: Int): Either<Page<ParticipantAndTeamEntity>> {
        return try {
            val result = mutableListOf<ParticipantAndTeamEntity>()
            val pageParticipants =
                caseRepository.getCaseParticipants(
                    caseId = caseId,
                    page = page,
                    pageSize = API_PAGE_SIZE_PARTICIPANTS,
                )
            val pageTeams =
                if (page == 1) {
                    // if page == 1, include the teams also
                    val pageTeams =
                        caseRepository.getCaseTeams(
                            caseId = caseId,
                            page = page,
                            pageSize = API_PAGE_SIZE_TEAMS,
                        )
                    // A null results list gives no team rows. Each team keeps only its id and
                    // name, and the other fields are filled with 0, null or false.
                    pageTeams.results?.map { team ->
                        TeamParticipantEntity(0, team.id, team.name, 0, null, null, false, null)
                    }
                        ?: emptyList()
                } else {
                    emptyList()
                }
            result.addAll(pageTeams)
            result.addAll(pageParticipants.results ?: emptyList())
            // Counts only the rows in this page, not a server total. For example, 3 teams plus 60
            // participants on page 1 gives 63.
            val totalEntityCount = result.size
            val nextPage = pageParticipants.next
            Either.Success(Page(result, totalEntityCount, nextPage))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
