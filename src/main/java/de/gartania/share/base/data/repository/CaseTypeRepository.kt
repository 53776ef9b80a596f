/*
 * Fetches one page of case types through a Koin-injected CaseTypesService. The caller supplies the
 * page and page size, and any service exception is passed on unchanged.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.CaseTypeEntity
import de.gartania.share.base.data.service.CaseTypesService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CaseTypeRepository : KoinComponent {
    /**
     * Public and resolved lazily by Koin on first use.
     */
    val caseTypesService by inject<CaseTypesService>()
    suspend fun getCaseTypes(page: Int, pageSize: Int): Page<CaseTypeEntity> {
        return caseTypesService.getCaseTypes(page, pageSize)
    }
}
