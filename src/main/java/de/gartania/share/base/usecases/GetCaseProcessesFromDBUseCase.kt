/*
 * Returns the stored processes of one case from the local Room database, filtered by the id set
 * through setCaseId; until that call, the query uses -1.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CaseProcessEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseProcessesFromDBUseCase : IPaginatedDBDataLoader<CaseProcessEntity>, KoinComponent {
    private val database: ShareDatabase by inject()
    private var caseId: Int = -1

    fun setCaseId(caseId: Int) {
        this.caseId = caseId
    }

    override operator fun invoke() = database.caseProcessesDao().getCaseProcessesWithByCaseId(caseId)
}
