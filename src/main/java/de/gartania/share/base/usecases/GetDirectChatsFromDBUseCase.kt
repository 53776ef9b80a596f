/*
 * Exposes the Room chat table as a PagingSource of ChatGroupEntity for a paginated DB loader,
 * taken straight from the chat DAO's getAll query.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetDirectChatsFromDBUseCase : IPaginatedDBDataLoader<ChatGroupEntity>, KoinComponent {

    val shareDatabase by inject<ShareDatabase>()

    override operator fun invoke(): PagingSource<Int, ChatGroupEntity> {
        return shareDatabase.chatDao().getAll()
    }
}
