/*
 * Sends a call update through the injected CallRepository, returning the repository's CallEntity
 * as Either.Success or any thrown Exception as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.CallEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateCallUseCase : KoinComponent {

    /**
     * Koin resolves this lazily on first access, and that access happens inside invoke's try
     * block.
     */
    private val callRepository: CallRepository by inject()
    suspend operator fun invoke(callId: Int, callEntity: CallEntity): Either<CallEntity> {
        return try {
            val result = callRepository.updateCall(callId, callEntity)
            return Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
