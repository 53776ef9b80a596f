/*
 * Fetches one page of the products linked to the case given by caseId, filtered by an optional
 * search term, and wraps it in Either.Success, or any thrown exception in Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.ProductEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredLinkedProductsFromAPIUseCase : IPaginatedSearchableAPIDataLoader<ProductEntity>, KoinComponent {

    val caseRepository: CaseRepository by inject()
    /**
     * Must be assigned before invoking; the default -1 is passed to the repository as it stands.
     */
    var caseId: Int = -1
    val API_PAGE_SIZE = 60

    override suspend operator fun invoke(
        page: Int,
        searchTerm: String?,
        excludeObjectId: Int?,
    ): Either<Page<ProductEntity>> {
        return try {
            val result = caseRepository.getFilteredCaseProducts(
                caseId, page,
                pageSize = API_PAGE_SIZE, searchQuery = searchTerm
            )
            Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
