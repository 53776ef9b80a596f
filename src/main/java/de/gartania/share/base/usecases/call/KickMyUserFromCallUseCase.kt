/*
 * Asks the active-call service to remove the given participant through its self-kick call,
 * returning success or the thrown exception as a result.
 */
package de.gartania.share.base.usecases.call

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.service.ActiveCallService
import org.koin.core.component.KoinComponent

class KickMyUserFromCallUseCase : KoinComponent {

    suspend operator fun invoke(activeCallService: ActiveCallService, participantId: String): Either<Unit> {
        try {
            activeCallService.selfKick(participantId, 0)
            return Either.Success(Unit)
        } catch (e: Exception) {
            return Either.Error(e)
        }
    }
}
