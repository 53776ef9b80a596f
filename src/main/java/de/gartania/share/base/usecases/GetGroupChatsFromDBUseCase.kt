/*
 * Returns a Paging source built from the chat DAO's getAll query on the local database, for paging
 * through stored group chats.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetGroupChatsFromDBUseCase : IPaginatedDBDataLoader<ChatGroupEntity>, KoinComponent {
    /**
     * Koin resolves this lazily on first use.
     */
    val shareDatabase by inject<ShareDatabase>()

    override fun invoke(): PagingSource<Int, ChatGroupEntity> = shareDatabase.chatDao().getAll()
}
