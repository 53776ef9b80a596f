/*
 * Emits the given media stream into the view model's main-stream flow.
 */
package de.gartania.share.base.stop

import org.webrtc.MediaStream

private suspend fun setMainPeerStream(viewModel: CallFragmentViewModel, mediaStream: MediaStream) {
    viewModel.newMainStream.emit(mediaStream)
}
