/*
 * Logs that the web socket opened, then emits the INIT state into the view model's web socket
 * state flow.
 */
package de.gartania.share.base.stop

import timber.log.Timber

class OpenedStateEmitter(
    private val viewModel: CallWebSocketViewModel
) {
    suspend operator fun invoke() {
        Timber.d("WS OPENED")
        viewModel._wsStateFlow.emit(CallWebSocketViewModel.WebSocketConnectionState.INIT)
    }
}
