/*
 * Sends a process's new position within case caseId through the repository's order update. It
 * follows the same pattern as the full process update: success echoes the input, and exceptions
 * become Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseProcessEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateProcessesOrderFromAPIUseCase : KoinComponent {
    val caseRepository: CaseRepository by inject()

    suspend operator fun invoke(caseId: Int, processEntity: CaseProcessEntity): Either<CaseProcessEntity> {
        return try {
            // The whole entity is handed over; which of its fields the order update uses is
            // decided by the repository.
            caseRepository.updateProcessOrder(caseId, processEntity)
            Either.Success(processEntity)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
