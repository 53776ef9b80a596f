/*
 * Exposes the case DAO's getAll query as a Room PagingSource of CaseEntity rows, with the
 * ShareDatabase resolved lazily through Koin on first access.
 */
package de.gartania.share.base.usecases

import androidx.paging.PagingSource

import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CaseEntity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFilteredAssignableCasesFromDBUseCase: IPaginatedDBDataLoader<CaseEntity>, KoinComponent {

	val database: ShareDatabase by inject()

	override fun invoke(): PagingSource<Int, CaseEntity> = database.caseDao().getAll()
}
