/*
 * Exposes the call DAO's getAll query as a PagingSource, so paged call lists can be read from the
 * local ShareDatabase instead of the API.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CallEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCallsFromDBUseCase: IPaginatedDBDataLoader<CallEntity>, KoinComponent {
    val database by inject<ShareDatabase>()

    override operator fun invoke(): PagingSource<Int, CallEntity> {
        return database.callDao().getAll()
    }
}
