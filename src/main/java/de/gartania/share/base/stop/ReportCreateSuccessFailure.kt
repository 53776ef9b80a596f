/*
 * Emits a publishing error event with no log line and no cause attached.
 */
package de.gartania.share.base.stop

internal suspend fun PublishViewModel.reportCreateSuccessFailure(){
    _publishingErrorEvent.emit(Unit)
}
