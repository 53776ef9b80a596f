/*
 * Returns a Room paging source of external users from the injected database, passing mySelfId to
 * the DAO query; set mySelfId before invoke, because its value is read at each call.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetExternalUsersFromDBUseCase : IPaginatedDBDataLoader<UserEntity>, KoinComponent {

    val database: ShareDatabase by inject()

    var mySelfId: Int = 0

    override fun invoke(): PagingSource<Int, UserEntity> {
        return database.userDao().getAllExternal(mySelfId)
    }

}
