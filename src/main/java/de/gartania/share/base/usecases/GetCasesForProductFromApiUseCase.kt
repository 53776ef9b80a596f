/*
 * Fetches the cases linked to one product from the product repository through the paginated API
 * loader interface. Any exception thrown by the repository comes back as an Either error rather
 * than propagating.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCasesForProductFromApiUseCase : IPaginatedAPIDataLoader<CaseEntity>,
    KoinComponent {

    val productRepository: ProductRepository by inject()

    /**
     * Starts at the sentinel -1, and invoke reads whatever value is set at call time, so a caller
     * must assign the product before invoking.
     */
    var productId: Int = -1

    override suspend fun invoke(page: Int): Either<Page<CaseEntity>> {
        return try {
            val result = productRepository.getProductLinkedCases(productId = productId)
            Either.Success(result)
        }catch (e:Exception){
            Either.Error(e)
        }
    }

    companion object {
        /**
         * The default number of cases to fetch per page.
         */
        private const val API_PAGE_SIZE = 60
    }
}
