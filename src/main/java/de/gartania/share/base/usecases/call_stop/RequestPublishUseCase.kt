/*
 * Asks the call's websocket view model to send a publish request, suspends until the reply
 * arrives, and returns the reply string as a new success or error result.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import org.koin.core.component.KoinComponent

class RequestPublishUseCase: KoinComponent {


    /**
     * This is set at the start of every invoke call, so reading it before the first call throws.
     */
    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    suspend operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel): Either<String> {
        this.callWebSocketViewModel = callWebSocketViewModel
        val publishResponse = callWebSocketViewModel.sendPublish()
        if(publishResponse is Either.Success) {
            return Either.Success(publishResponse.data)
        }
        (publishResponse as Either.Error).exception.let {
            return Either.Error(exception = it)
        }
    }
}
