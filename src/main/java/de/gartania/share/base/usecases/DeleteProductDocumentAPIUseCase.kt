/*
 * Deletes one document of a product through the injected ProductRepository and wraps the outcome
 * as Either<Unit>. Success when the call returns, Error carrying the exception when it throws.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ProductRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteProductDocumentAPIUseCase: KoinComponent {

    val productRepository: ProductRepository by inject()

    suspend operator fun invoke(productId: Int, documentId: Int): Either<Unit> {
        return try {
            productRepository.deleteProductDocument(productId, documentId)
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Error(e)
        }

    }
}
