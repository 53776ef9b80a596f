package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ProductRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetProductFromAPIUseCase : IAPIDataLoader, KoinComponent {

    // Inject necessary dependencies
    val productRepository: ProductRepository by inject()

    // Parameters for the business logic
    private var productId = -1

    /**
     * Must be called before invoke. Otherwise the lookup uses -1.
     */
    fun setParam(productId: Int) {
        this.productId = productId
    }

    /**
     * Returns Either<*>, so callers must cast the success value to the product type themselves.
     * Exceptions come back as Either.Error.
     */
    override suspend fun invoke(): Either<*> {
        return try {
            val entity = productRepository.getProductByID(productId)
            Either.Success(entity)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
