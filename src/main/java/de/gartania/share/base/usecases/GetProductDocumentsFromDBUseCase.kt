/*
 * Exposes the locally stored document entities as a Room paging source, which is obtained from the
 * injected database's documents DAO each time the loader is invoked.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.DocumentEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetProductDocumentsFromDBUseCase : IPaginatedDBDataLoader<DocumentEntity>, KoinComponent {

    // Inject necessary dependencies
    val database: ShareDatabase by inject()

    // Parameters for the business logic
    private var productId = -1

    /**
     * Only records the product id on this instance; until it is called, the id stays at -1.
     */
    fun setParam(productId: Int) {
        this.productId = productId
    }

    override operator fun invoke(): PagingSource<Int, DocumentEntity> {
        return database.documentsDao().getAll()
    }

}
