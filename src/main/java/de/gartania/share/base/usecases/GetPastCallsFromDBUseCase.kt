/*
 * Returns a PagingSource of past calls straight from the call DAO of the injected ShareDatabase,
 * with no Either wrapping of errors.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CallEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetPastCallsFromDBUseCase : IPaginatedDBDataLoader<CallEntity>, KoinComponent {

    val database: ShareDatabase by inject()

    override operator fun invoke(): PagingSource<Int, CallEntity> {
        return database.callDao().getPastCalls()
    }
}
