/*
 * Supplies a Room PagingSource of reports for revisionId from the report DAO, the database
 * counterpart of the API report loader.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.WorkflowReportEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetWorkflowReportsFromDBUseCase : IPaginatedDBDataLoader<WorkflowReportEntity>,
    KoinComponent {

    private val database by inject<ShareDatabase>()

    var revisionId: Int = -1

    /**
     * revisionId is read at call time, so a change applies only to sources created after it.
     */
    override operator fun invoke(): PagingSource<Int, WorkflowReportEntity> {
        return database.reportDao().getReportsByRevisionId(revisionId)
    }
}
