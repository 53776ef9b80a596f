/*
 * Assigns a call to a case through the injected CallRepository and wraps the outcome in Either, so
 * callers branch on Success or Error instead of catching.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.utility.CaseToAssign
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AssignCallToCaseUseCase: KoinComponent {
    val callRepository: CallRepository by inject()

    /**
     * The result type is Any, so whatever assignCallToCase returns is passed through as is in
     * Success.
     */
    suspend operator fun invoke(callId: Int, caseEntity: CaseToAssign): Either<Any> {
        try {
            val caseEntity = callRepository.assignCallToCase(callId, caseEntity)
            return Either.Success(caseEntity)
        } catch (e: Exception) {
            return Either.Error(e)
        }
    }
}
