/*
 * Loads one page of participants and, while withTeams is true, the same page of teams, then merges
 * them with teams first into a single page. Teams are converted to TeamParticipantEntity so both
 * kinds share one list. Set withTeams and excludeContentTypeObjectId before invoking. Any
 * exception is returned as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredParticipantsAndTeamsFromAPIUseCase() :
    IPaginatedSearchableAPIDataLoader<ParticipantAndTeamEntity>, KoinComponent {

  val participantRepository: UserRepository by inject()

  var withTeams: Boolean = true

  /**
   * Sent to getFilteredParticipant as the exclusion id instead of invoke's excludeObjectId.
   */
  var excludeContentTypeObjectId: Int = 0

  override suspend operator fun invoke(
      page: Int,
      searchTerm: String?,
      excludeObjectId: Int?
  ): Either<Page<ParticipantAndTeamEntity>> {
    return try {
      val resultList = mutableListOf<ParticipantAndTeamEntity>()
      val participants =
          participantRepository
              .getFilteredParticipant(
                  searchTerm, excludeContentTypeObjectId, page, API_PAGE_SIZE)
              .results

      val teams =
          if (withTeams) {
            participantRepository.getFilteredTeams(searchTerm, page, API_PAGE_SIZE)
                .results
                .orEmpty()
                .map { TeamParticipantEntity(0, it.id, it.name, 0, null, null, false, null) }
          } else emptyList()

      resultList.addAll(teams)
      resultList.addAll(participants.orEmpty())

      // The size is the merged total, e.g. 60 teams plus 45 participants gives 105.
      Either.Success(Page(resultList, resultList.size, null))
    } catch (ex: Exception) {
      Either.Error(ex)
    }
  }

  companion object {
    private const val API_PAGE_SIZE = 60
  }
}
