/*
 * Fetches one page of products from the repository, 60 per page, and returns the repository's Page
 * unchanged inside Either.Success.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.ProductEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetProductsFromAPIUseCase: IPaginatedAPIDataLoader<ProductEntity>, KoinComponent {

    val productsRepository: ProductRepository by inject()

    override suspend operator fun invoke(page: Int): Either<Page<ProductEntity>> {
        return try {
            Either.Success(productsRepository.getProducts(page, API_PAGE_SIZE))
        } catch (e: Exception) {
            // Any Exception from the request comes back as Either.Error instead of propagating, so
            // callers branch on the result rather than catching.
            Either.Error(e)
        }
    }

    companion object {
        private const val API_PAGE_SIZE = 60
    }
}
