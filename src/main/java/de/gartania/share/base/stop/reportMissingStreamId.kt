/*
 * Logs that a stream id is missing and emits an error event, either on the peer's error flow or on
 * the publisher's own.
 */
package de.gartania.share.base.stop

import timber.log.Timber

/**
 * Reports missing stream id on handleCreateSuccess and disconnects.
 */
internal suspend fun PeerViewModel.reportMissingStreamId() {
    Timber.e("streamId is null onCreateSuccess - PeerViewModel")
    _errorEvent.emit(Unit)
}

internal suspend fun PublishViewModel.reportMissingStreamId(){
    Timber.e("streamId is null onIceCandidate - PublishViewModel")
    _publishingErrorEvent.emit(Unit)
}
