/*
 * Opens a Room PagingSource over the users whose ids are listed in filter. The list is read when
 * invoke runs, so it must be set first.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseParticipantsFromDBUseCase : IPaginatedDBDataLoader<UserEntity>, KoinComponent {
    companion object {
        private const val PAGE_SIZE = 10
    }

    private val shareDatabase: ShareDatabase by inject()
    /**
     * Defaults to empty and is passed unchanged to the DAO.
     */
    var filter: List<Int> = emptyList()

    override fun invoke(): PagingSource<Int, UserEntity> {
        return shareDatabase.userDao().getByIds(filter)
    }
}
