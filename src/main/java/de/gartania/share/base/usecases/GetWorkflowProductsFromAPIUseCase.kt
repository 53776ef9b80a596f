package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.WorkflowRepository
import de.gartania.share.base.data.room.entity.ProductEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetWorkflowProductsFromAPIUseCase : KoinComponent {

    val workflowRepository : WorkflowRepository by inject()

    companion object {
        private const val API_PAGE_SIZE = 60
    }

    // with -> consider
    // - max. 40-60 products  anzeigen. We MUST call with pagesize=60 to ensure we get enough from the backend.
    // - memory usage
    // - response duration
    // - cache retrieval duration
    // - if user scrolls to down to the bottom and hits: show further result for page 3, 4, 5, ...;

    suspend operator fun invoke(workflowId: Int): Either<Page<ProductEntity>> {
        // Repository exceptions become Either.Error instead of propagating to the caller.
        return try {
            // Always page 1 of up to API_PAGE_SIZE products; anything past the first 60 needs a
            // separate request with a higher page.
            val data = workflowRepository.getWorkflowProducts(workflowId, page = 1, pageSize = API_PAGE_SIZE)
            Either.Success(data)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
