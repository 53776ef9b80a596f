package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetProductExpertsFromAPIUseCase : IPaginatedAPIDataLoader<UserEntity>, KoinComponent {

    // Inject necessary dependencies
    val productRepository: ProductRepository by inject()

    // Public properties for the business logic
    var productId = -1
    /**
     * The current user's id, removed from every page. At -1 nothing is removed unless a user
     * really has id -1.
     */
    var myselfId = -1

    companion object {
        private const val API_PAGE_SIZE = 60
    }

    /**
     * Filtering happens after the page is fetched, so a page that held the current user returns at
     * most 59 items.
     */
    override suspend fun invoke(page: Int): Either<Page<UserEntity>> {
        return try {
            // Get the paginated data from the repository (which will load it from the API)
            val pageData = productRepository
                .getProductExperts(productId, page, API_PAGE_SIZE)
                .filtered { it.id != myselfId }
            Either.Success(pageData)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
