/*
 * Builds one mixed page of teams and participants for a product. Every call fetches a page of
 * participants, but only page 1 also fetches the product's teams. Those teams are mapped into
 * TeamParticipantEntity rows and placed ahead of the participants. When the logged-in user is
 * external, both lists keep only experts, and the user's own participant row is dropped. The next
 * link comes only from the participant request, so paging follows participants alone. productId
 * must be set before invoking, and any exception comes back as an Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredProductParticipantsAndTeamsFromAPIUseCase: IPaginatedSearchableAPIDataLoader<ParticipantAndTeamEntity>, KoinComponent {
    companion object {
        private const val API_PAGE_SIZE_PARTICIPANTS = 60
        /**
         * Teams are requested once, on page 1, with this size, so teams beyond it are never loaded
         * by any later page.
         */
        private const val API_PAGE_SIZE_TEAMS = 10000
    }

    var productId: Int = 0
    val productRepository: ProductRepository by inject()
    private val sessionManager: SessionManager by inject()

    override suspend fun invoke(
        page: Int,
        searchTerm: String?,
        excludeObjectId: Int?
    ): Either<Page<ParticipantAndTeamEntity>> {
        return try {
            val result: MutableList<ParticipantAndTeamEntity> = mutableListOf()

            val resultParticipants: Page<ParticipantEntity> = productRepository.getFilteredProductParticipants(
                productId = productId,
                page = page,
                pageSize = API_PAGE_SIZE_PARTICIPANTS,
                searchQuery = searchTerm
            )

            // Teams are loaded in one go and only placed before the first page of participants
            var resultPageTeams: List<TeamParticipantEntity> = listOf()
            if (page == 1) {
                val resultTeams = productRepository.getFilteredProductTeams(
                    productId = productId,
                    page = page,
                    pageSize = API_PAGE_SIZE_TEAMS,
                    searchQuery = searchTerm
                )
                // Teams become participant-like rows with id 0 and caseId 0 so they can share one
                // list with participants; a null results list gives no team rows.
                resultPageTeams = resultTeams.results.orEmpty().map {
                    TeamParticipantEntity(
                        id = 0,
                        teamId = it.id,
                        teamName = it.name,
                        caseId = 0,
                        groupsCase = null,
                        groupsProduct = null,
                        expert = it.expert,
                        profileImgUrl = null
                    )
                }
            }
            var resultPage: List<ParticipantEntity> = resultParticipants.results.orEmpty()

            // External users only see experts, and never themselves
            when (sessionManager.self?.userType) {
                UserEntity.UserType.EXTERNAL -> {
                    resultPageTeams = resultPageTeams.filter { it.expert == true }
                    // The safe-call means that with no session user the branch is not taken, and
                    // no filtering happens.
                    resultPage = resultPage.filter { it.expert == true && it.userId != sessionManager.self?.id }
                }

                else -> {}
            }

            result.addAll(resultPageTeams)
            result.addAll(resultPage)

            // The count is the size of this merged page after filtering, not a server total: 3
            // teams and 60 participants on page 1 give 63, and page 2 with 40 participants gives
            // 40.
            Either.Success(data = Page(result, result.size, next = resultParticipants.next))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
