/*
 * Exposes the workflow DAO's getAll query as a Room PagingSource, the database counterpart of the
 * API workflow loader. It takes no filter or parameter.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.WorkflowEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetWorkflowsFromDBUseCase : IPaginatedDBDataLoader<WorkflowEntity>, KoinComponent {

    private val database by inject<ShareDatabase>()

    override operator fun invoke(): PagingSource<Int, WorkflowEntity> {
        return database.workflowDao().getAll()
    }
}
