package de.gartania.share.base.stop

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback that fires when visibility changes.
 */
class VisibilityCallback(private val peerViewModel: PeerViewModel) : (Boolean) -> Unit {
    /**
     * Called when visibility changes.
     */
    override fun invoke(visible: Boolean) {
        // Showing a peer always reconfigures playback, while hiding one is filtered by the main
        // peer check below.
        peerViewModel.callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            if (visible) {
                peerViewModel.configurePlayStreamByVisibility(visible)
            } else {
                // A hidden peer keeps its stream while it belongs to the main peer's user.
                val mainPeerUserId = peerViewModel.callModelProvider.instance.mainPeer.value?.user?.value?.id
                // A null main peer or null user id still counts as a different user, so the stream
                // is reconfigured.
                if (mainPeerUserId != peerViewModel.user.value?.id) {
                    peerViewModel.configurePlayStreamByVisibility(visible)
                }
            }
        }
    }
}
