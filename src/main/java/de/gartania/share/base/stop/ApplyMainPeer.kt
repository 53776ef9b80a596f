/*
 * Makes a known participant the main peer, or, when none is given, stores the stream id on every
 * participant as the pending main-peer stream.
 */
package de.gartania.share.base.stop

fun applyMainPeer(viewModel: CallFragmentViewModel, mainStreamParticipant: ICallParticipant?, enableToResetFrozenPhoto: Boolean, streamId: String?) {
    if (mainStreamParticipant != null) {
        mainStreamParticipant.setStreamIsVisible(true)
        // Pending ids are cleared once a main peer exists.
        viewModel.callModelProvider.instance.callParticipantList.forEach {
            it.pendingMainPeerStreamId = null
        }
        viewModel.setMainPeer(mainStreamParticipant, enableToResetFrozenPhoto)
    } else {
        viewModel.callModelProvider.instance.callParticipantList.forEach {
            it.pendingMainPeerStreamId = streamId
        }
    }
}
