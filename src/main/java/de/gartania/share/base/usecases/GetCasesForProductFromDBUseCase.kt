/*
 * Builds a Room paging source over only the cases whose ids appear in linkedCases, so a product's
 * already fetched cases can be paged from the local database.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCasesForProductFromDBUseCase : IPaginatedDBDataLoader<CaseEntity>,
    KoinComponent {

    val database: ShareDatabase by inject()

    var linkedCases : Array<CaseEntity>? = null

    /**
     * While linkedCases is null, an empty id list is passed to getCasesByIds.
     */
    override operator fun invoke(): PagingSource<Int, CaseEntity> =
        database.caseDao().getCasesByIds(linkedCases?.map { it.id } ?: emptyList())

}
