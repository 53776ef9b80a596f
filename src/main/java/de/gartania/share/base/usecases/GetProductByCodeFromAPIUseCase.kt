/*
 * Looks up one product by its code through the product repository and returns the entity as
 * Either.Success, or any thrown Exception as Either.Error instead of letting it propagate.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.ProductEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetProductByCodeFromAPIUseCase : KoinComponent {
  val productRepository by inject<ProductRepository>()

  /**
   * The code is passed on unchanged, so empty or unknown codes are handled only by what the
   * repository returns or throws.
   */
  suspend operator fun invoke(productCode: String): Either<ProductEntity> = try {
    val result = productRepository.getProductByCode(productCode)
    Either.Success(result)
  } catch (e: Exception) {
    Either.Error(e)
  }
}
