/*
 * Sets the publisher's peerConnectionState to CONNECTED; nothing is logged or emitted.
 */
package de.gartania.share.base.stop

internal suspend fun PublishViewModel.markIceConnected(){
    peerConnectionState.setValue(ICallParticipant.PeerConnectionState.CONNECTED)
}
