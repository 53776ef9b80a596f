/*
 * Passes an ICE candidate and the stream id to addIceCandidateUseCase; an Either.Error is logged
 * and emitted as a publishing error.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import org.webrtc.IceCandidate
import timber.log.Timber

internal suspend fun PublishViewModel.handleIceCandidate(iceCandidate: IceCandidate?){
    // streamId!! throws when no stream id is set, so this must run only after one exists.
    val result = addIceCandidateUseCase(callWebSocketViewModel, streamId!!, iceCandidate)
    when (result) {
        is Either.Success<*> -> { }
        is Either.Error -> {
            Timber.e("onIceCandidate Error: %s", result.exception)
            _publishingErrorEvent.emit(Unit)
        }
    }
}
