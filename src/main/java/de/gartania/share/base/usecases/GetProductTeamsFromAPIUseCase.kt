/*
 * Fetches one page of a product's teams, 60 per page, and returns the repository's Page in
 * Either.Success, or any caught exception in Either.Error. The product id is private and set only
 * through setParam, which must run before invoke, or -1 is sent.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.TeamsEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetProductTeamsFromAPIUseCase : KoinComponent {
    val productRepository: ProductRepository by inject()

    private var productId: Int = -1

    suspend operator fun invoke(page: Int): Either<Page<TeamsEntity>> {
        return try {
            val result = productRepository.getProductTeams(productId = productId, page = page, pageSize = API_PAGE_SIZE)
            Either.Success(result)
        } catch (ex: Exception) {
            Either.Error(ex)
        }
    }

    fun setParam(productId: Int) {
        this.productId = productId
    }

    companion object {
        private const val API_PAGE_SIZE = 60
    }
}
