/*
 * Loads one fixed batch of possible products from the case repository and returns it, or the
 * caught Exception, as Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.ProductEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetPossibleProductsAPIUseCase : KoinComponent {
  val caseRepository by inject<CaseRepository>()

  // paging is not used here
  suspend operator fun invoke(): Either<Page<ProductEntity>> = try {
    // Both arguments are fixed at page 1 and size 30, so every call makes the same request.
    val result = caseRepository.getPossibleProducts(1, 30)
    Either.Success(result)
  } catch (e: Exception) {
    Either.Error(e)
  }

}
