package de.gartania.share.base.stop

private suspend fun PublishViewModel.markIceConnected(){
    // Uses o(), unlike the l() call that sets CONNECTED elsewhere.
    peerConnectionState.o(ICallParticipant.PeerConnectionState.CONNECTED)
}
