/*
 * Requests one page of products linked to a case from the case repository, asking for 60 items per
 * page, and wraps the result, or any Exception, in Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.ProductEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetLinkedProductsFromAPIUseCase : IPaginatedAPIDataLoader<ProductEntity>, KoinComponent {

    val caseRepository: CaseRepository by inject()

    /**
     * Set this before calling invoke. The default of -1 is passed to the repository unchanged.
     */
    var caseId = -1

    override suspend operator fun invoke(page: Int): Either<Page<ProductEntity>> =
        try {
            Either.Success(caseRepository.getCaseProducts(caseId, page, API_PAGE_SIZE))
        } catch (e: Exception) {
            Either.Error(e)
        }

    companion object {
        private const val API_PAGE_SIZE = 60
    }
}
