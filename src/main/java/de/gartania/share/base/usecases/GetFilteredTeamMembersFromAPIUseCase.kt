package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.TeamRepository
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Use case to load the filtered members of a team from the API.
 *
 * @property teamRepository accessing the network source
 */
class GetFilteredTeamMembersFromAPIUseCase: IPaginatedSearchableAPIDataLoader<TeamMemberEntity>, KoinComponent {

    /**
     * Lazily resolved through Koin on first access; a resolution failure is caught below.
     */
    private val teamRepository: TeamRepository by inject()
    /**
     * Defaults to 1, so a caller that forgets to set it queries team 1 rather than failing.
     */
    var teamId: Int = 1

    /**
     * Load a certain page from the API
     *
     * @param page the page to load
     * @return [Either.Success] with the loaded items, or [Either.Error] with an exception
     */
    override suspend operator fun invoke(
        page: Int,
        searchTerm: String?,
        excludeObjectId: Int?
    ): Either<Page<TeamMemberEntity>> {
        return try {
            val repoResponse = teamRepository.getFilteredTeamMembers(
                teamId,
                page = page,
                pageSize = API_PAGE_SIZE,
                searchQuery = searchTerm
            )
            // excludeObjectId is ignored; the repository page is returned as is.
            Either.Success(repoResponse)
        } catch (e: Exception) {
            // Any Exception, network or parsing, is wrapped rather than rethrown.
            Either.Error(e)
        }
    }

    /**
     * With 60 per page, page 2 covers members 61 to 120.
     */
    companion object {
        /**
         * API page size for team members
         */
        private const val API_PAGE_SIZE = 60
    }
}
