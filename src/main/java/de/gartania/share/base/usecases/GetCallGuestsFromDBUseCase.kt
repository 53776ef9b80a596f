/*
 * Exposes the guest DAO's getAll query as a PagingSource, so paged guest lists can be read from
 * the local ShareDatabase instead of the API.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.GuestEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCallGuestsFromDBUseCase: IPaginatedDBDataLoader<GuestEntity>, KoinComponent {
    val database by inject<ShareDatabase>()

    override operator fun invoke(): PagingSource<Int, GuestEntity> {
        return database.guestDao().getAll()
    }
}
