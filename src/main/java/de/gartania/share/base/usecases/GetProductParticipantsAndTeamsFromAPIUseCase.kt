/*
 * Loads one page of a product's participants and, on the first page only, all of its teams, then
 * merges them into a single Page. Teams are fetched in one large request and turned into
 * TeamParticipantEntity values with zeros and nulls outside id, name and expert, so they appear
 * once, at the head of page 1. For external users, both lists keep only experts, and the user's
 * own entry is dropped. Any exception from either request becomes Either.Error instead of being
 * thrown.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetProductParticipantsAndTeamsFromAPIUseCase : IPaginatedAPIDataLoader<ParticipantAndTeamEntity>, KoinComponent {
    /**
     * Must be set before invoke; the setter only stores the value, so the default 0 is sent to the
     * repository unchanged.
     */
    var productId: Int = 0
        set(value) {
            field = value
        }
    val productRepository: ProductRepository by inject()
    private val sessionManager: SessionManager by inject()

    override suspend operator fun invoke(page: Int): Either<Page<ParticipantAndTeamEntity>> {
        return try {
            val resultList = arrayListOf<ParticipantAndTeamEntity>()

            val result = productRepository.getProductParticipants(productId, page, API_PAGE_SIZE_PARTICIPANTS)
            var teams: List<TeamParticipantEntity> = emptyList()
            // Teams are requested only for page 1, so later participant pages never repeat them;
            // the team request's own next link is ignored.
            if (page == 1) {
                teams = productRepository.getProductTeams(productId, page, API_PAGE_SIZE_TEAMS).results.orEmpty().map { teamsEntity ->
                    TeamParticipantEntity(
                        0,
                        teamsEntity.id,
                        teamsEntity.name,
                        0,
                        null,
                        null,
                        teamsEntity.expert,
                        null
                    )
                }
            }
            var participants = result.results.orEmpty()
            // External users only see experts, and not themselves
            if (sessionManager.self?.userType == UserEntity.UserType.EXTERNAL) {
                teams = teams.filter { it.expert == true }
                participants = participants.filter { it.expert == true && it.userId != sessionManager.self?.id }
            }

            // Teams come before participants in the merged page.
            resultList.addAll(teams)
            resultList.addAll(participants)
            // count is the size of this page after filtering, not a server total, while next
            // still follows the participant paging.
            Either.Success(Page(results = resultList, count = resultList.size, next = result.next))
        } catch (ex: Exception) {
            Either.Error(ex)
        }
    }

    companion object {
        private const val API_PAGE_SIZE_PARTICIPANTS = 60
        /**
         * Only page 1 of the teams is ever fetched, so this size is what lets all teams arrive in
         * that single request.
         */
        private const val API_PAGE_SIZE_TEAMS = 10000
    }
}
