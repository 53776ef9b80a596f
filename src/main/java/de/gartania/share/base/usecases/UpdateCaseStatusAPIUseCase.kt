/*
 * Sets a case's status from a CaseEntity.CaseStatus value through the injected CaseRepository,
 * wrapping the returned CaseEntity or any Exception in Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateCaseStatusAPIUseCase : KoinComponent {

    val caseRepository: CaseRepository by inject()

    suspend operator fun invoke(caseId: Int, caseStatus: CaseEntity.CaseStatus): Either<CaseEntity> {
        return try {
            // The explicit CaseEntity type keeps the Success payload matching the declared
            // Either<CaseEntity> result.
            val result: CaseEntity = caseRepository.updateCaseStatus(caseId, caseStatus)
            Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
