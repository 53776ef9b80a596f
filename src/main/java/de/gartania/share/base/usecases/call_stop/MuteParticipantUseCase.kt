/*
 * Disables the "audio" component of a single stream through the call websocket view model and
 * reduces the result to Either<Unit>, forwarding the exception on failure. Unlike the sibling use
 * cases, invoke is not an operator here, so callers must write .invoke(...) explicitly.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import de.gartania.share.base.usecases.UseCase

import org.koin.core.component.KoinComponent

class MuteParticipantUseCase : KoinComponent, UseCase {

    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    /**
     * Use case muting/disabling the audio component of the stream [streamId].
     */
    suspend fun invoke(callWebSocketViewModel: CallWebSocketViewModel, streamId: String): Either<Unit> {

        this.callWebSocketViewModel = callWebSocketViewModel
        val componentList = listOf("audio")

        // Only the audio component is listed, so other components of the stream are left as they
        // are.
        return when (val disableComponentResult = callWebSocketViewModel.disableStreamComponents(streamId = streamId,components = componentList)) {
            is Either.Success -> {
                disableComponentResult.data
                Either.Success(Unit)
            }
            is Either.Error -> {
                Either.Error(disableComponentResult.exception)
            }
        }
    }

}
