/*
 * Looks up one participant of a call through the injected CallRepository and wraps the result,
 * which may be a null user, in Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetParticipantFromCallUseCase : KoinComponent {

    val callRepository: CallRepository by inject()

    suspend operator fun invoke(
        callId: Int,
        peerId: String
    ): Either<UserEntity?> {
        return try {
            // peerId must be numeric: toInt throws NumberFormatException otherwise, and the catch
            // turns that into Either.Error.
            Either.Success(callRepository.getParticipantFromCall(callId, peerId.toInt()))
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }
}
