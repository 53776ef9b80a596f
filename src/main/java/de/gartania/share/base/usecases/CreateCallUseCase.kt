/*
 * Creates a call from the given CallEntity through the injected CallRepository. It returns
 * Either.Success with the CallEntity the repository gives back, or Either.Error with any thrown
 * Exception.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.CallEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreateCallUseCase: KoinComponent {
    /**
     * Koin resolves this lazily, on first access from invoke.
     */
    val callRepository: CallRepository by inject()

    suspend operator fun invoke(callEntity: CallEntity): Either<CallEntity> {
        try {
            val call = callRepository.createCall(callEntity)
            return Either.Success(call)
        } catch (e: Exception) {
            return Either.Error(e)
        }
    }
}
