/*
 * Forwards a locally gathered ICE candidate over the call web socket, turning a failed send into a
 * logged error event.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import org.webrtc.IceCandidate
import timber.log.Timber

/**
 * Sends a local ICE candidate over the call web socket.
 */
internal suspend fun PeerViewModel.addIceCandidate(candidate: IceCandidate) {
    // The stream id must already be set here, because !! throws otherwise.
    when (val result = addIceCandidateUseCase(callWebSocketViewModel, streamId!!, candidate)) {
        is Either.Success -> {}
        is Either.Error -> {
            Timber.e("onIceCadidate error: %s", result.exception.message)
            _errorEvent.emit(Unit)
        }
        else -> {}
    }
}
