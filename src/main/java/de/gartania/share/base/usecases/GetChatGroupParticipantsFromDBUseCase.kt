/*
 * Returns a paging source of participant rows, obtained from the participant DAO of the injected
 * database, for a pager to load from.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ParticipantEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetChatGroupParticipantsFromDBUseCase :
    IPaginatedDBDataLoader<ParticipantEntity>, KoinComponent {
    /**
     * Resolved lazily through Koin on first access, which happens inside invoke.
     */
    val database: ShareDatabase by inject()
    private var chatGroupId: Int = 1

    override operator fun invoke(): PagingSource<Int, ParticipantEntity> {
        return database.participantDao().getAll()
    }

    fun setParam(chatGroupId: Int) {
        this.chatGroupId = chatGroupId
    }
}
