/*
 * Sends an unfreeze-main-stream message through the given websocket view model and turns any
 * exception it throws into an error result.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import org.koin.core.component.KoinComponent

class RequestUnfreezeMainStreamUseCase: KoinComponent {


    operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel): Either<Unit> {
        return try {
            callWebSocketViewModel.sendUnfreezeMainStream()
            // Success only means the send call returned without throwing.
            Either.Success(Unit)
        } catch (exception: Exception) {
            Either.Error(exception = exception)
        }
    }
}
