/*
 * Creates a process step for the case with the given id through the repository, and returns the
 * stored result as Either.Success or any thrown exception as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseProcessEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreateCaseProcessStepUseCase : KoinComponent{
    /**
     * Koin resolves this lazily on its first access inside the try, so a failed lookup also
     * becomes Either.Error.
     */
    val caseRepository: CaseRepository by inject()

    suspend operator fun invoke(caseProcessEntity: CaseProcessEntity, caseId: Int): Either<CaseProcessEntity> {
        return try {
            Either.Success(
                caseRepository.createCaseProcessStep(caseProcessEntity, caseId)
            )
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
