package de.gartania.share.base.stop

import timber.log.Timber

/**
 * Called when a candidate arrives without a streamId; the candidate is dropped and an error
 * raised.
 */
private suspend fun PublishViewModel.reportMissingStreamId(){
    Timber.c("streamId is null onIceCandidate - PublishViewModel")
    _publishingErrorEvent.emit(Unit)
}
