/*
 * Fetches one case by the id passed directly to invoke, with no stored state, and returns
 * Either.Success or wraps any thrown Exception in Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCaseFromAPIUseCase : KoinComponent {

    val caseRepository: CaseRepository by inject()

    suspend fun invoke(caseId: Int): Either<CaseEntity> =
        try {
            Either.Success(caseRepository.getCase(caseId))
        } catch (ex: Exception) {
            Either.Error(ex)
        }

}
