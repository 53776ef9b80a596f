package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.DocumentEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Loads one page of a product's documents from the API. Call setParam first, because productId
 * stays -1 until it is set.
 */
class GetProductDocumentsFromAPIUseCase : IPaginatedAPIDataLoader<DocumentEntity>, KoinComponent {

    // Inject necessary dependencies
    val productRepository: ProductRepository by inject()

    // Parameters for the business logic
    private var productId = -1

    companion object {
        /**
         * Every request asks for 60 items, so page 2 covers items 60 to 119 if the API counts
         * pages from zero.
         */
        private const val API_PAGE_SIZE = 60
    }

    fun setParam(productId: Int) {
        this.productId = productId
    }

    override suspend fun invoke(page: Int): Either<Page<DocumentEntity>> {
        return try {
            // Get the paginated data from the repository (which will load it from the API)
            val pageData = productRepository.getProductDocuments(productId, page, API_PAGE_SIZE)
            Either.Success(pageData)
        } catch (e: Exception) {
            // Any Exception, including network failures, comes back as Either.Error instead of
            // escaping to the caller.
            Either.Error(e)
        }
    }

}
