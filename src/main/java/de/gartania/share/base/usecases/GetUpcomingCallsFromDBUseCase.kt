/*
 * Supplies a Room PagingSource of locally stored calls in the UPCOMING state only, read through
 * the Koin-injected ShareDatabase, so paging is served from the database.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetUpcomingCallsFromDBUseCase: IPaginatedDBDataLoader<CallEntity>, KoinComponent {

    val database: ShareDatabase by inject()

    override operator fun invoke(): PagingSource<Int, CallEntity> = database
        .callDao()
        .getState(CallPlannedState.UPCOMING)
}
