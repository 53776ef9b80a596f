package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.PublishViewModel.PublishViewDebugState
import org.webrtc.SessionDescription

private suspend fun PublishViewModel.handleCreateSuccess(description: SessionDescription?){
    // The `!!` assertions throw if streamId, the description text or the own media state is null,
    // before the use case runs.
    val startPublishUseCaseResult = startPublishUseCase(callWebSocketViewModel, streamId!!, description?.description!!, ownMediaState.e()!!)
    when(startPublishUseCaseResult) {
        is Either.Success<*> -> {
            _debugState.l(PublishViewDebugState.START_PUBLISH_SUCCESS)
            // The successful result is cast to String and used as the SDP answer; a non-String
            // payload throws here.
            val sessionDescriptionAnswer = SessionDescription(SessionDescription.Type.ANSWER, startPublishUseCaseResult.data as String)
            peerConnection?.setRemoteDescription(peerConnectionObserver, sessionDescriptionAnswer)
            // CONNECTED is set right after setRemoteDescription is called, without waiting for
            // that call to complete.
            peerConnectionState.l(ICallParticipant.PeerConnectionState.CONNECTED)
            _debugState.l(PublishViewDebugState.SDP_ANSWER_SUCCESS)
        }
        is Either.Error -> {
            _debugState.l(PublishViewDebugState.START_PUBLISH_ERROR)
            _publishingErrorEvent.emit(Unit)
        }
    }
}
