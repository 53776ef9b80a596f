/*
 * Supplies a paging source over locally stored calls whose state is ACTIVE. This is the same
 * status that GetActiveCallsFromAPIUseCase sets on calls it fetches.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetActiveCallsFromDBUseCase : IPaginatedDBDataLoader<CallEntity>, KoinComponent {

    private val database: ShareDatabase by inject()

    override operator fun invoke(): PagingSource<Int, CallEntity> {
        return database.callDao().getState(CallPlannedState.ACTIVE)
    }
}
