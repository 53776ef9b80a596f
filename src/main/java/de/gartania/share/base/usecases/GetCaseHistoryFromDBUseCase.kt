/*
 * Hands out a Room PagingSource over the stored history rows of the case in caseId. caseId is read
 * on each invoke and defaults to -1, so the caller must assign it first.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CaseHistoryEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseHistoryFromDBUseCase : IPaginatedDBDataLoader<CaseHistoryEntity>, KoinComponent {
    private val database: ShareDatabase by inject()
    var caseId: Int = -1

    override fun invoke(): PagingSource<Int, CaseHistoryEntity> =
        database.caseHistoryDao().getCaseHistoryWithByCaseId(caseId)
}
