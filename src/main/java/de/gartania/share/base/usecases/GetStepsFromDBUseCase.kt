/*
 * Supplies a Room paging source over every stored step, asking the lazily injected database's step
 * DAO for it on each invoke.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.StepEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetStepsFromDBUseCase : IPaginatedDBDataLoader<StepEntity>, KoinComponent {
    val database: ShareDatabase by inject()

    override operator fun invoke(): PagingSource<Int, StepEntity> {
        return database.stepDao().getAll()
    }
}
