/*
 * Pushes a Unit signal into the view model's _errorEvent, suspending for as long as that emit
 * takes.
 */
package de.gartania.share.base.stop

suspend fun PeerViewModel.emitErrorEvent() {
    _errorEvent.emit(Unit)
}
