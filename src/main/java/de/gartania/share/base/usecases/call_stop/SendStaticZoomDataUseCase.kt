/*
 * Sends static zoom data through the websocket view model when it is present. A null argument does
 * nothing and still returns success, and an exception from the send becomes an error result.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.WSZoomDataStop
import de.gartania.share.base.stop.CallWebSocketViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendStaticZoomDataUseCase: KoinComponent {

    val sessionManager: SessionManager by inject()

    operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel, staticZoomData: WSZoomDataStop?): Either<Unit> {
        return try {
            staticZoomData?.let { zoomData ->
                callWebSocketViewModel.sendStaticZoomData(staticZoomData = zoomData)
            }
             // Success is returned both for null input and after a send, and any value the send
             // returns is not looked at.
             Either.Success(Unit)
        } catch (exception: Exception) {
            Either.Error(exception = exception)
        }
    }
}
