/*
 * Tells the websocket view model that trickle ICE has finished for the given stream id and turns a
 * thrown exception into an error result.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import org.koin.core.component.KoinComponent

class SendTrickleIceCompletedUseCase: KoinComponent {

    operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel, streamId: String): Either<Unit> {
        return try {
            callWebSocketViewModel.sendTrickleIceCompleted(streamId)
            // Success only means the call returned without throwing.
            Either.Success(Unit)
        } catch (exception: Exception) {
            Either.Error(exception = exception)
        }
    }
}
