/*
 * Emits the CLOSED_SUCCESSFULLY connection state into the view model's web socket state flow.
 */
package de.gartania.share.base.stop

class ClosedStateEmitter(
    private val viewModel: CallWebSocketViewModel
) {
    suspend operator fun invoke() {
        viewModel._wsStateFlow.emit(CallWebSocketViewModel.WebSocketConnectionState.CLOSED_SUCCESSFULLY)
    }
}
