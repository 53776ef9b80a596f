/*
 * Links a product to a case through CaseRepository.addProductToCase. The resulting ProductEntity
 * is returned as Either.Success, and any thrown Exception becomes Either.Error, so callers branch
 * on the result instead of catching.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.ProductEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddProductToCaseUseCase : KoinComponent {

    val caseRepository by inject<CaseRepository>()

    suspend operator fun invoke(
        caseId: Int,
        productId : Int
    ) : Either<ProductEntity>  = try{
        Either.Success(
            caseRepository
                .addProductToCase(caseId,productId)
        )
    }catch (e : Exception){
        Either.Error(e)
    }

}
