/*
 * Sends a play request for streamId over the call websocket view model and passes the returned
 * string, or the exception, straight through to the caller.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel

import org.koin.core.component.KoinComponent

class RequestPlayUseCase : KoinComponent {

    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    /**
     * Use case requesting to play the stream [streamId].
     */
    suspend operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel, streamId: String): Either<String> {
        // Each call overwrites the field with the latest view model passed in.
        this.callWebSocketViewModel = callWebSocketViewModel

        return when (val sendPauseResult = callWebSocketViewModel.sendPlay(streamId)) {
            is Either.Success -> {
                Either.Success(sendPauseResult.data)
            }
            is Either.Error -> {
                Either.Error(sendPauseResult.exception)
            }
        }
    }

}
