/*
 * Supplies comments from the local Room database as a PagingSource, for a loader that reads stored
 * data rather than the API.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CommentEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseCommentFromDBUseCase : IPaginatedDBDataLoader<CommentEntity>, KoinComponent {
    val database: ShareDatabase by inject()

    private var caseId: Int = -1

    fun setParam(caseId: Int) {
        this.caseId = caseId
    }

    /**
     * Each call returns a new source from the DAO. The paging library needs this, because an
     * invalidated PagingSource cannot be reused.
     */
    override operator fun invoke(): PagingSource<Int, CommentEntity> {
        return database.commentDao().getAll()
    }
}
