/*
 * Sends a request to freeze the call's main stream through the given view model. It passes the
 * returned string or the exception straight through. It stores no state, unlike the sibling use
 * cases.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel

import org.koin.core.component.KoinComponent

class RequestFreezeMainStreamUseCase : KoinComponent {

    /**
     * Use case requesting to freeze the main stream of the call.
     */
    suspend operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel): Either<String> {

        return when (val sendFreezeResult = callWebSocketViewModel.sendFreezeMainStream()) {
            is Either.Success -> {
                Either.Success(sendFreezeResult.data)
            }
            is Either.Error -> {
                Either.Error(sendFreezeResult.exception)
            }
        }
    }

}
