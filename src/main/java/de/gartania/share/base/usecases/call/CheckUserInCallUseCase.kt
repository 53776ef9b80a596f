/*
 * Reports whether a participant has at least one session on the active-call service, wrapping the
 * answer or any exception in a result.
 */
package de.gartania.share.base.usecases.call

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.service.ActiveCallService
import org.koin.core.component.KoinComponent

class CheckUserInCallUseCase : KoinComponent {

    suspend operator fun invoke(service: ActiveCallService, participantId: String): Either<Boolean> {
        try {
            val checkedSession = service.getUserSessions(participantId)
            // A null session list throws here, so it comes back as an error, not as false.
            return Either.Success(checkedSession.sessions!!.isNotEmpty())
        } catch (e: Exception) {
            return Either.Error(e)
        }
    }
}
