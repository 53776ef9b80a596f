package de.gartania.share.base.stop

import timber.log.Timber

/**
 * Reports missing stream id on handleCreateSuccess and disconnects.
 */
internal suspend fun PeerViewModel.reportMissingStreamId() {
    Timber.e("streamId is null onCreateSuccess - PeerViewModel")
    // This emits the same event as other failures, so a missing stream id also causes a silent
    // rejoin.
    _errorEvent.emit(Unit)
}
