/*
 * Logs the failing ICE connection state by name, then emits a publishing error event for
 * collectors.
 */
package de.gartania.share.base.stop

import org.webrtc.PeerConnection
import timber.log.Timber

internal suspend fun PublishViewModel.reportIceConnectionError(newState: PeerConnection.IceConnectionState){
    Timber.e("Publish onIceConnectionChange ERROR: %s", newState.name)
    _publishingErrorEvent.emit(Unit)
}
