package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.WorkflowEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Use case to load the filtered workflows of a product from the API.
 *
 * @property productRepository accessing the network source
 */
class GetFilteredProductWorkflowsFromAPIUseCase: IPaginatedSearchableAPIDataLoader<WorkflowEntity>, KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so a missing ProductRepository definition
     * surfaces inside the try below and comes back as Either.Error.
     */
    private val productRepository: ProductRepository by inject()
    /**
     * Must be set before invoking; the default 0 is sent to the repository unchanged.
     */
    var productId: Int = 0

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
    ): Either<Page<WorkflowEntity>> {
        return try {
                val repoResponse = productRepository.getFilteredProductWorkflows(
                    productId = productId,
                    page = page,
                    pageSize = API_PAGE_SIZE,
                    searchQuery = searchTerm,
                )

            // Each result is reduced to the first of its workflow revisions
            val workflows = repoResponse.results?.map {
                // A result with null or empty workflowRevisions throws a NullPointerException
                // here, which the catch turns into Either.Error for the whole page.
                it.workflowRevisions?.firstOrNull()!!
            } as ArrayList<WorkflowEntity>?

            Either.Success(
                Page(
                    results = workflows,
                    next = repoResponse.next,
                    count = repoResponse.count
                )
            )
        } catch (e: Exception) {
            // Any failure, including the cast or a missing revision, yields an error instead of a
            // partial page.
            Either.Error(e)
        }
    }

    /**
     * Sixty items per request; the page argument indexes pages of this size.
     */
    companion object {
        private const val API_PAGE_SIZE = 60
    }
}
