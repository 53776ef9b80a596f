package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.ProductEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Use case to load filtered products from the API.
 *
 * @property productRepository accessing the network source
 */
class GetFilteredProductsFromAPIUseCase: IPaginatedSearchableAPIDataLoader<ProductEntity>, KoinComponent {

    /**
     * Injected lazily through Koin on first use, so a missing definition is caught by the try
     * below.
     */
    private val productRepository: ProductRepository by inject()

    /**
     * Load a certain page from the API
     *
     * @param page the page to load
     * @return [Either.Success] with the loaded items, or [Either.Error] with an exception
     */
    override suspend operator fun invoke(
        page: Int,
        searchTerm: String?,
        excludeObjectId: Int?
    ): Either<Page<ProductEntity>> {
        return try {
            val repoResponse = productRepository.getFilteredProducts(
                page = page,
                pageSize = API_PAGE_SIZE,
                searchQuery = searchTerm
            )
            // The repository page is passed through unchanged; excludeObjectId is accepted but not
            // forwarded.
            Either.Success(repoResponse)
        } catch (e: Exception) {
            // Every Exception becomes Either.Error, so callers never see a thrown failure from
            // this call.
            Either.Error(e)
        }
    }

    companion object {
        /**
         * Page size sent with every request, independent of the caller.
         */
        private const val API_PAGE_SIZE = 60
    }
}
