/*
 * Provides a Room paging source for the experts of one product, read through the product DAO of
 * the injected database.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetProductExpertsFromDBUseCase : IPaginatedDBDataLoader<UserEntity>, KoinComponent {

    // Inject necessary dependencies
    val database: ShareDatabase by inject()

    // Public properties for the business logic
    var productId = -1

    /**
     * The query uses whatever productId holds at call time, so assign it first; otherwise it is
     * -1.
     */
    override operator fun invoke(): PagingSource<Int, UserEntity> {
        return database.productDao().getProductExperts(productId)
    }

}
