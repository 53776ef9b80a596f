/*
 * Adds a team to a case through the injected CaseRepository and turns the outcome into Either.
 * Success carries the TeamsEntity the repository returns, and Error carries any Exception thrown
 * instead of letting it propagate.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.TeamsEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddTeamToCaseAPIUseCase: KoinComponent {
    /**
     * Koin resolves this lazily, on first access from invoke.
     */
    val caseRepository: CaseRepository by inject()

    suspend operator fun invoke(caseId: Int, teamsEntity: TeamsEntity): Either<TeamsEntity> {
        try {
            val caseEntity = caseRepository.addCaseTeam(caseId, teamsEntity)
            return Either.Success(caseEntity)
        } catch (e: Exception) {
            return Either.Error(e)
        }
    }
}
