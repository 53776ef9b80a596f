package de.gartania.share.base.stop

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback that fires when stream configuration changes.
 */
class StreamConfigCallback(private val peerViewModel: PeerViewModel) : (ICallParticipant.StreamConfig) -> Unit {
    /**
     * Called when streamConfig changes; refreshes the participants' connection and call state.
     */
    override fun invoke(config: ICallParticipant.StreamConfig) {
        // The work is launched on Dispatchers.IO inside the call activity's view model scope, so
        // it is cancelled with that view model, not with this peer.
        peerViewModel.callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            // Connection state is refreshed before the overall participant state, so the second
            // step sees the updated connections.
            peerViewModel.callActivityViewModel.onParticipantsPeerConnectionStateChanged()
            peerViewModel.callModelProvider.instance.onParticipantsStateChanged()
        }
    }
}
