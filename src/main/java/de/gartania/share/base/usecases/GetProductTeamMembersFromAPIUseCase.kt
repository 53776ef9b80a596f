/*
 * Fetches one page of a product team's members, 60 per page, and returns the repository's Page in
 * Either.Success, or any caught exception in Either.Error. Both teamId and productId must be set
 * before calling, because their default of -1 is passed on unchanged.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetProductTeamMembersFromAPIUseCase : IPaginatedAPIDataLoader<TeamMemberEntity>, KoinComponent {
    val productRepository: ProductRepository by inject()

    var teamId: Int = -1
    var productId: Int = -1

    override suspend operator fun invoke(page: Int): Either<Page<TeamMemberEntity>> {
        return try {
            val result = productRepository.getProductTeamMembers(productId = productId, teamId = teamId, page = page, pageSize = API_PAGE_SIZE)
            Either.Success(result)
        } catch (ex: Exception) {
            Either.Error(ex)
        }
    }

    companion object {
        private const val API_PAGE_SIZE = 60
    }
}
