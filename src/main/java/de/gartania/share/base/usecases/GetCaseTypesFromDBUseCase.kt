/*
 * Reads every case type stored in the local Room database through caseTypeDao, with no paging or
 * filter arguments.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CaseTypeEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseTypesFromDBUseCase : IPaginatedDBDataLoader<CaseTypeEntity>, KoinComponent {
    private val database: ShareDatabase by inject()

    override operator fun invoke() = database.caseTypeDao().getAll()
}
