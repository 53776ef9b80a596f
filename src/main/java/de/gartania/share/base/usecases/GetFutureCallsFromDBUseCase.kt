package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallPlannedState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Creates a new [IPaginatedDBDataLoader] of type [CallEntity] and loads future calls from the local database.
 * More specifically only calls with the [CallPlannedState.FUTURE] status.
 */
class GetFutureCallsFromDBUseCase : IPaginatedDBDataLoader<CallEntity>, KoinComponent {
    /**
     * Resolved lazily through Koin on first use, not at construction.
     */
    val database by inject<ShareDatabase>()

    /**
     * Only calls whose state is FUTURE are paged, so calls stored without that status never appear
     * here.
     */
    override fun invoke(): PagingSource<Int, CallEntity> = database.callDao().getState(CallPlannedState.FUTURE)
}
