package de.gartania.share.base.stop

/**
 * Reports an SDP creation failure by emitting an error event.
 */
internal suspend fun PeerViewModel.reportCreateFailure() {
    // Failures have no payload; collectors react only to the fact that an error happened.
    _errorEvent.emit(Unit)
}
