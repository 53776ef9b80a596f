/*
 * Removes a team from a case through the injected CaseRepository and reports success, or the
 * caught exception, as an Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteTeamFromCaseAPIUseCase : KoinComponent {

    val caseRepository: CaseRepository by inject()

    suspend operator fun invoke(caseId: Int, teamId: Int): Either<Unit> {
        return try {
            // Success is returned only if this call finishes without throwing.
            caseRepository.deleteTeamFromCase(caseId, teamId)
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
