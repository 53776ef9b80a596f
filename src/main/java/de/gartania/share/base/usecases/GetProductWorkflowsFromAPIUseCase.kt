/*
 * Loads one page of a product's workflows from the repository and turns each returned item into
 * its first workflow revision, wrapping the result in Either. A caller sets productId before
 * calling invoke with a page number. Pages are requested 60 at a time, and count and next are
 * copied unchanged.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ProductRepository
import de.gartania.share.base.data.room.entity.WorkflowEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetProductWorkflowsFromAPIUseCase : IPaginatedAPIDataLoader<WorkflowEntity>, KoinComponent {

    /**
     * Read on every invoke and stays 0 until a caller sets it.
     */
    var productId: Int = 0

    val productsRepository: ProductRepository by inject()

    override suspend operator fun invoke(page: Int): Either<Page<WorkflowEntity>> {
        return try {
            val result = productsRepository.getProductWorkflows(productId, page, API_PAGE_SIZE)

            // Each item is reduced to its first workflow revision
            val workflowItems = result.results?.map { it.workflowRevisions?.firstOrNull()!! }
            Either.Success(
                Page(
                    results = workflowItems,
                    count = result.count,
                    next = result.next
                )
            )
        } catch (e: Exception) {
            // Any exception becomes an error for the whole page, including the one that !! throws
            // when an item has no revisions.
            Either.Error(e)
        }
    }

    companion object {
        private const val API_PAGE_SIZE = 60
    }
}
