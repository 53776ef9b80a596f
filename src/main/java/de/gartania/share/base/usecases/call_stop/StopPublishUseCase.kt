/*
 * Sends a stop-publish request for one stream through the given call web socket view model, and
 * hands back success or the same error as an Either carrying no data.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import org.koin.core.component.KoinComponent

class StopPublishUseCase : KoinComponent {

    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    suspend operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel, streamId: String) : Either<Unit> {
        this.callWebSocketViewModel = callWebSocketViewModel
        val callResult : Either<Unit> = callWebSocketViewModel.sendStopPublish(streamId)

        return when (callResult) {
            is Either.Success -> {
                Either.Success(Unit)
            }
            is Either.Error -> {
                // The failure's exception is passed on unchanged, so callers see the original
                // cause.
                Either.Error(callResult.exception)
            }
        }
    }

}
