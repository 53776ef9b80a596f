/*
 * Picks the Room paging source for case documents, using the caseId and parentId stored by
 * setParam. Call setParam before invoke, because the query is built from whatever values are
 * stored at that moment.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CaseDocumentEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseDocumentsFromDBUseCase : IPaginatedDBDataLoader<CaseDocumentEntity>, KoinComponent {

    val database: ShareDatabase by inject()

    private var caseId: Int = -1
    private var parentId: Int = -1

    override fun invoke(): PagingSource<Int, CaseDocumentEntity> =
        if (parentId == -1) {
            database.caseDocumentsDao().getCaseDocumentWithByCaseId(caseId)
        } else {
            database.caseDocumentsDao().getCaseDocumentByParentId(parentId)
        }

    fun setParam(caseId: Int, parentId: Int) {
        this.caseId = caseId
        this.parentId = parentId
    }

}
