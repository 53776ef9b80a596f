/*
 * Sends the trickle-ICE-completed signal for the current stream once candidate gathering finishes.
 */
package de.gartania.share.base.stop

import org.webrtc.PeerConnection

internal fun onIceGatheringComplete(viewModel: PublishViewModel, state: PeerConnection.IceGatheringState?) {
    // A null or unfinished gathering state sends nothing, and so does a stream id that is not yet
    // set.
    if (state == PeerConnection.IceGatheringState.COMPLETE && viewModel.streamId != null) {
        viewModel.sendTrickleIceCompletedUseCase(
            viewModel.callWebSocketViewModel,
            viewModel.streamId ?: throw NullPointerException()
        )
    }
}
