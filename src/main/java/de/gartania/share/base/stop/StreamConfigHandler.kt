/*
 * Acts as a StreamConfig callback that ignores the config and only triggers
 * onParticipantsStateChanged.
 */
package de.gartania.share.base.stop

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StreamConfigHandler(
    private val model: PublishViewModel
) : (ICallParticipant.StreamConfig) -> Unit {
    override fun invoke(config: ICallParticipant.StreamConfig) {
        // Launching on Dispatchers.Main lets invoke return at once; the work is cancelled when
        // callActivityViewModel is cleared.
        model.callActivityViewModel.viewModelScope.launch(Dispatchers.Main) {
            model.callModelProvider.instance.onParticipantsStateChanged()
        }
    }
}
