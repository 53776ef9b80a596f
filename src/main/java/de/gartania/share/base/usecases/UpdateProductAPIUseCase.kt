/*
 * Updates a product through the product repository. Unlike the process use cases, success carries
 * the value updateProduct returns, not the update that was passed in. It implements UseCase and
 * keeps that interface's empty test.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.ProductEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateProductAPIUseCase : KoinComponent, UseCase {
    val productRepository: ProductRepository by inject()

    suspend operator fun invoke(productId: Int, update: ProductEntity): Either<ProductEntity> {
        return try {
            val result = productRepository.updateProduct(productId, update)
            Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
