package de.gartania.share.base.stop

/**
 * Creating the offer failed; only a publishing error event is emitted.
 */
private suspend fun PublishViewModel.reportCreateFailure(){
    _publishingErrorEvent.emit(Unit)
}
