package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.TeamsEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Use case to load filtered teams from the API.
 *
 * @property userRepository accessing the network source
 */
class GetFilteredTeamsFromAPIUseCase: KoinComponent {

    /**
     * Injected lazily via Koin; failures resolving it occur inside the try.
     */
    private val userRepository: UserRepository by inject()

    /**
     * Load a certain page from the API
     *
     * @param page the page to load
     * @return [Either.Success] with the loaded items, or [Either.Error] with an exception
     */
    suspend operator fun invoke(
        page: Int,
        searchTerm: String,
    ): Either<Page<TeamsEntity>> {
        // This loader does not implement IPaginatedSearchableAPIDataLoader and takes a non-null
        // search term.
        return try {
            val repoResponse = userRepository.getFilteredTeams(
                query = searchTerm,
                page = page,
                pageSize = API_PAGE_SIZE
            )
            Either.Success(repoResponse)
        } catch (e: Exception) {
            // All exceptions are returned as Either.Error for the caller to handle.
            Either.Error(e)
        }
    }

    /**
     * Fixed request size of 60 teams per page.
     */
    companion object {
        /**
         * API page size for teams
         */
        private const val API_PAGE_SIZE = 60
    }
}
