/*
 * Logs the failing peer connection state by name, then emits a publishing error event for
 * collectors.
 */
package de.gartania.share.base.stop

import org.webrtc.PeerConnection
import timber.log.Timber

internal suspend fun PublishViewModel.reportConnectionChangeError(newState: PeerConnection.PeerConnectionState){
    Timber.e("Publish onConnectionChange ERROR: %s", newState.name)
    _publishingErrorEvent.emit(Unit)
}
