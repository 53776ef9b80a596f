/*
 * Builds a Room PagingSource over the stored products linked to the case in caseId.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ProductEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetLinkedProductsFromDBUseCase : IPaginatedDBDataLoader<ProductEntity>, KoinComponent {

    val database: ShareDatabase by inject()

    /**
     * Read only when invoke runs, so a new value affects later sources, not one already created.
     */
    var caseId = -1

    override operator fun invoke(): PagingSource<Int, ProductEntity> = database.productDao()
        .getCaseProducts(caseId)

}
