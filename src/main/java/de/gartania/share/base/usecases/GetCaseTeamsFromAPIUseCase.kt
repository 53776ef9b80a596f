/*
 * Fetches one page of teams for a case from CaseRepository and turns any thrown exception into
 * Either.Error, so a failed request is returned as a value.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.TeamsEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseTeamsFromAPIUseCase : IPaginatedAPIDataLoader<TeamsEntity>, KoinComponent {
    private val caseRepository: CaseRepository by inject()
    /**
     * Public and starting at 0, so callers assign it directly before invoke; unlike the process
     * loader, the loaded teams are not tagged with this id.
     */
    var caseId: Int = 0

    override suspend operator fun invoke(page: Int): Either<Page<TeamsEntity>> =
        try {
            val data = caseRepository.getCaseTeams(caseId, page, API_PAGE_SIZE)
            Either.Success(data)
        } catch (e: Exception) {
            Either.Error(e)
        }

    companion object {
        private const val API_PAGE_SIZE = 60
    }
}
