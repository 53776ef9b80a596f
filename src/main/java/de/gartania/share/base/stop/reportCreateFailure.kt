package de.gartania.share.base.stop

/**
 * Reports an SDP creation failure by emitting an error event.
 */
internal suspend fun PeerViewModel.reportCreateFailure() {
    // Failures have no payload; collectors react only to the fact that an error happened.
    _errorEvent.emit(Unit)
}

/**
 * Creating the offer failed; only a publishing error event is emitted.
 */
internal suspend fun PublishViewModel.reportCreateFailure(){
    _publishingErrorEvent.emit(Unit)
}
