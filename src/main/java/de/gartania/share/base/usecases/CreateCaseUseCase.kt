/*
 * Creates a case through the repository and turns the outcome into an Either: the entity returned
 * by the repository on success, or the caught exception. This way, failures reach callers as
 * values.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreateCaseUseCase : KoinComponent{
    val caseRepository: CaseRepository by inject()

    suspend operator fun invoke(caseEntity: CaseEntity): Either<CaseEntity> {
        return try {
            Either.Success(
                caseRepository.createCase(caseEntity)
            )
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
