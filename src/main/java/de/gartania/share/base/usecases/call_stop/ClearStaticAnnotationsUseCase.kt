/*
 * Asks the call websocket view model to clear the static annotations of one call id and returns
 * its Either result, rewrapping Success data and Error exceptions.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import org.koin.core.component.KoinComponent

/**
 * UseCase to clear static annotations on server for specific call
 */
class ClearStaticAnnotationsUseCase : KoinComponent {

    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    suspend operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel, callId: String): Either<Unit> {
        this.callWebSocketViewModel = callWebSocketViewModel
        // There is no try/catch here, so anything thrown by the view model call reaches the
        // caller.
        return when (val wsCallResult = callWebSocketViewModel.clearStaticAnnotations(callId)) {
            is Either.Success -> Either.Success(wsCallResult.data)
            is Either.Error -> Either.Error(wsCallResult.exception)
        }
    }

}
