/*
 * Supplies a Room PagingSource of stored users that leaves out the user whose id is held in
 * mySelfId.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUsersExceptMySelfFromDBUseCase: IPaginatedDBDataLoader<UserEntity>, KoinComponent {

    /**
     * Read only when invoke runs, so set it first; until then 0 is the excluded id.
     */
    var mySelfId: Int = 0
    val database: ShareDatabase by inject()

    override operator fun invoke(): PagingSource<Int, UserEntity> {
        return database.userDao().getAllExceptMyself(mySelfId)
    }
}
