package de.gartania.share.base.stop

import kotlinx.coroutines.flow.FlowCollector

/**
 * Disconnects for a silent rejoin on each error event.
 */
class ErrorEventCollector(private val peerViewModel: PeerViewModel) : FlowCollector<Unit> {
    /**
     * Receives error events.
     */
    override suspend fun emit(value: Unit) {
        // The disconnect runs before the debug state is posted, and it happens again for every
        // emitted error.
        peerViewModel.callActivityViewModel.disconnectForSilentRejoin()
        peerViewModel._debugState.postValue(PeerViewModel.PeerViewDebugState.UNEXPECTED_ERROR)
    }
}
