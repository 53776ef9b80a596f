/*
 * Finishes SDP negotiation once a local description exists. A playing peer sends its description
 * as the StartPlay answer, marks itself connected and may become the main stream. A publisher
 * sends its description with its own media state and applies the server's reply as the remote
 * answer. Each failure flags the debug state and emits that view model's error event.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import kotlinx.coroutines.delay
import org.webrtc.SessionDescription
import timber.log.Timber
import de.gartania.share.base.stop.PublishViewModel.PublishViewDebugState

/**
 * Converts offer to answer, sends StartPlay, and starts the render pipeline.
 */
internal suspend fun PeerViewModel.handleCreateSuccess(description: SessionDescription?) {
    // The locally created SDP is sent to the server as an answer.
    val answer = SessionDescription(SessionDescription.Type.ANSWER, description?.description)
    when (val result = startPlayUseCase(callWebSocketViewModel, streamId!!, answer.description)) {
        is Either.Success -> {
            _debugState.postValue(PeerViewModel.PeerViewDebugState.START_PLAY_SUCCESS)
            peerConnectionState.postValue(ICallParticipant.PeerConnectionState.CONNECTED)

            // Only promote to main if this stream is still the pending main stream.
            if (streamId == pendingMainPeerStreamId) {
                // StartPlay already succeeded; after this one-second wait, streamId is read again
                // with !!, so it must still be set then.
                delay(1000L)

                callModelProvider.instance.setMainStream(streamId!!)
            }
        }
        is Either.Error -> {
            _debugState.postValue(PeerViewModel.PeerViewDebugState.START_PLAY_ERROR)
            Timber.e("onCreateSuccess error: %s", result.exception.message)
            _errorEvent.emit(Unit)
        }
        else -> {}
    }
}

internal suspend fun PublishViewModel.handleCreateSuccess(description: SessionDescription?){
    // Every argument is force-unwrapped, so a null stream id, description text or media state
    // throws before any request is sent.
    val startPublishUseCaseResult = startPublishUseCase(callWebSocketViewModel, streamId!!, description?.description!!, ownMediaState.value!!)
    when(startPublishUseCaseResult) {
        is Either.Success<*> -> {
            _debugState.postValue(PublishViewDebugState.START_PUBLISH_SUCCESS)
            // The success data is cast to String and used as the SDP answer; a payload of another
            // type throws here.
            val sessionDescriptionAnswer = SessionDescription(SessionDescription.Type.ANSWER, startPublishUseCaseResult.data as String)
            peerConnection?.setRemoteDescription(peerConnectionObserver, sessionDescriptionAnswer)
            peerConnectionState.postValue(ICallParticipant.PeerConnectionState.CONNECTED)
            _debugState.postValue(PublishViewDebugState.SDP_ANSWER_SUCCESS)
        }
        is Either.Error -> {
            _debugState.postValue(PublishViewDebugState.START_PUBLISH_ERROR)
            _publishingErrorEvent.emit(Unit)
        }
    }
}
