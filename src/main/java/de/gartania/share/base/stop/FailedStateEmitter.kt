/*
 * Emits the FAILED connection state into the view model's web socket state flow.
 */
package de.gartania.share.base.stop

class FailedStateEmitter(
    private val viewModel: CallWebSocketViewModel
) {
    suspend operator fun invoke() {
        viewModel._wsStateFlow.emit(CallWebSocketViewModel.WebSocketConnectionState.FAILED)
    }
}
