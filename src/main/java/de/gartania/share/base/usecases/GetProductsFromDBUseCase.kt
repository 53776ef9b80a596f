/*
 * Exposes the Room product table as a PagingSource through the DAO's getAll, with the database
 * injected by Koin on first access. It is the local counterpart of the paged product API loader.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ProductEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetProductsFromDBUseCase : IPaginatedDBDataLoader<ProductEntity>, KoinComponent {

    val database: ShareDatabase by inject()

    override operator fun invoke(): PagingSource<Int, ProductEntity> {
        return database.productDao().getAll()
    }
}
