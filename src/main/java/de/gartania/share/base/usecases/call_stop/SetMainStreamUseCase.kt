/*
 * Asks the websocket view model to make the given stream the main stream and suspends for the
 * reply, reducing it to success or error. An exception thrown while sending also becomes an error
 * result.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import org.koin.core.component.KoinComponent

class SetMainStreamUseCase: KoinComponent {


    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    suspend operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel, streamId: String): Either<Unit> {
        // This is stored before sending, so it stays set even if the send fails.
        this.callWebSocketViewModel = callWebSocketViewModel

        return try {
            val publishResponse = callWebSocketViewModel.sendSetMainStream(streamId)
            if(publishResponse is Either.Success) {
                Either.Success(Unit)
            } else {
                // An error in the reply and a thrown exception both come back as Either.Error, so
                // callers cannot tell which one happened.
                Either.Error(exception = (publishResponse as Either.Error).exception)
            }
        } catch (exception: Exception) {
            Either.Error(exception = exception)
        }
    }
}
