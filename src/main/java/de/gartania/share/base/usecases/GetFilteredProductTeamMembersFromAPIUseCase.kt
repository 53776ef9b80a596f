/*
 * Fetches one page of members of a given team within a product from the injected product
 * repository. It passes the search term through unchanged and wraps either the page or any
 * exception in an Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredProductTeamMembersFromAPIUseCase: IPaginatedSearchableAPIDataLoader<TeamMemberEntity>, KoinComponent {
    companion object {
        private const val API_PAGE_SIZE = 60
    }

    val productRepository: ProductRepository by inject()
    var teamId: Int = -1
    /**
     * Both teamId and productId default to -1 and must be set before invoking, because they are
     * sent to the repository exactly as they are.
     */
    var productId: Int = -1

    override suspend fun invoke(
        page: Int,
        searchTerm: String?,
        excludeObjectId: Int?
    ): Either<Page<TeamMemberEntity>> {
        return try {
            Either.Success(
                productRepository.getFilteredProductTeamMembers(
                    productId = productId,
                    teamId = teamId,
                    page = page,
                    pageSize = API_PAGE_SIZE,
                    search = searchTerm
                )
            )
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
