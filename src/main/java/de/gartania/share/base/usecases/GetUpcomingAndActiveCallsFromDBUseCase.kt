/*
 * Supplies a Room PagingSource of locally stored calls whose planned state is upcoming or active,
 * read through the Koin-injected ShareDatabase.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUpcomingAndActiveCallsFromDBUseCase: IPaginatedDBDataLoader<CallEntity>, KoinComponent {

    val database: ShareDatabase by inject()

    /**
     * Both states are passed to the DAO together, so the local list pairs with the merged API
     * loader that tags these same two states.
     */
    override operator fun invoke(): PagingSource<Int, CallEntity> = database
        .callDao()
        .getStates(arrayListOf(
            CallPlannedState.UPCOMING,
            CallPlannedState.ACTIVE,
        ))
}
