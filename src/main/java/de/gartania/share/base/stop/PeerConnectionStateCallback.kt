package de.gartania.share.base.stop

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback that fires when peer connection state changes.
 */
class PeerConnectionStateCallback(private val peerViewModel: PeerViewModel) : (ICallParticipant.PeerConnectionState) -> Unit {
    /**
     * Called when peer connection state changes.
     */
    override fun invoke(state: ICallParticipant.PeerConnectionState) {
        // The new state value is ignored; any change triggers a full recomputation of the
        // participants' connection state on Dispatchers.IO.
        peerViewModel.callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            peerViewModel.callActivityViewModel.onParticipantsPeerConnectionStateChanged()
        }
    }
}
