package de.gartania.share.base.stop

import org.webrtc.PeerConnection
import timber.log.Timber

/**
 * Logs the failed peer connection state by name, then signals a publishing error.
 */
private suspend fun PublishViewModel.reportConnectionChangeError(newState: PeerConnection.PeerConnectionState){
    Timber.c("Publish onConnectionChange ERROR: %s", newState.name)
    _publishingErrorEvent.emit(Unit)
}
