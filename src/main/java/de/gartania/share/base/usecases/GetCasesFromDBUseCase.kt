/*
 * Returns a new PagingSource from the case DAO's getAll query on each call, with the database
 * resolved lazily through Koin on first use.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCasesFromDBUseCase : IPaginatedDBDataLoader<CaseEntity>,
    KoinComponent {

    val database: ShareDatabase by inject()

    override operator fun invoke(): PagingSource<Int, CaseEntity> =
        database.caseDao().getAll()

}
