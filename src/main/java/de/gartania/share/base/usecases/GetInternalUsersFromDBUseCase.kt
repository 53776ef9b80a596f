/*
 * Builds a Room PagingSource of internal users from the injected ShareDatabase by passing mySelfId
 * to the user DAO's getAllInternal query.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetInternalUsersFromDBUseCase : KoinComponent, IPaginatedDBDataLoader<UserEntity> {
    val database: ShareDatabase by inject()
    /**
     * Read on each invoke, so set it before creating the source.
     */
    var mySelfId: Int = 0

    override operator fun invoke(): PagingSource<Int, UserEntity> = database.userDao()
        .getAllInternal(mySelfId)
}
