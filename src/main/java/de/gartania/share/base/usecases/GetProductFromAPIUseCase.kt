/*
 * Loads a single product entity by id through the injected product repository and wraps the
 * outcome in Either, so callers receive a failure as a value instead of an exception.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.repository.ProductRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetProductFromAPIUseCase : IAPIDataLoader<ProductEntity>, KoinComponent {

    // Inject necessary dependencies
    val productRepository: ProductRepository by inject()

    // Parameters for the business logic
    private var productId = -1

    /**
     * Call this before invoke; otherwise the lookup runs with the default id of -1.
     */
    fun setParam(productId: Int) {
        this.productId = productId
    }

    /**
     * Exceptions come back as Either.Error.
     */
    override suspend fun invoke(): Either<ProductEntity> {
        return try {
            val entity = productRepository.getProductByID(productId)
            Either.Success(entity)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
