/*
 * Exposes the Room workflow table as a PagingSource through the DAO's getAll. Koin injects the
 * database on first use, and unlike the API loader no product id is passed.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.WorkflowEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetProductWorkflowsFromDBUseCase : IPaginatedDBDataLoader<WorkflowEntity>, KoinComponent {

    val database: ShareDatabase by inject()

    override operator fun invoke(): PagingSource<Int, WorkflowEntity> {
        return database.workflowDao().getAll()
    }
}
