/*
 * Returns a Room PagingSource over all stored users, with the database resolved lazily through
 * Koin on first access; it keeps no state and applies no filter.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUsersFromDBUseCase: IPaginatedDBDataLoader<UserEntity>, KoinComponent {
    val database: ShareDatabase by inject()

    override operator fun invoke(): PagingSource<Int, UserEntity> {
        return database.userDao().getAll()
    }
}
