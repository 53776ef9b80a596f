/*
 * Removes a user from a case's participants through the injected CaseRepository: Success when the
 * call returns, Error wrapping any thrown exception.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteParticipantFromCaseAPIUseCase : KoinComponent {

    /**
     * Resolved by Koin on first access.
     */
    val caseRepository: CaseRepository by inject()

    suspend operator fun invoke(caseId: Int, userId: Int): Either<Unit> {
        return try {
            caseRepository.deleteParticipantFromCase(caseId, userId)
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
