/*
 * Sends a changed case process for case caseId through the case repository inside a coroutine. Any
 * thrown Exception comes back as Either.Error, and success carries the entity passed in rather
 * than data read back afterwards.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseProcessEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateProcessesFromAPIUseCase : KoinComponent {
    val caseRepository: CaseRepository by inject()

    suspend operator fun invoke(caseId: Int, processEntity: CaseProcessEntity): Either<CaseProcessEntity> {
        return try {
            caseRepository.updateProcess(caseId, processEntity)
            Either.Success(processEntity)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
