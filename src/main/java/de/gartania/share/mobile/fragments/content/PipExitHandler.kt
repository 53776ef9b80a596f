/*
 * Leaves picture-in-picture by marking it disabled, then releases the main peer surface and
 * navigates to a silent rejoin on the main thread.
 */
package de.gartania.share.mobile.fragments.content

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PipExitHandler(private val fragment: CallFragment) {
    suspend fun run() {
        fragment.pipModeStateProvider.setPipModeEnabled(false)
        // run returns as soon as this is launched, and the release and navigation run later in the
        // view model's scope.
        fragment.callActivityViewModel.viewModelScope.launch(Dispatchers.Main) {
            fragment.viewDataBinding.mainPeerSurfaceView.release()
            fragment.navigateToSilentRejoin()
        }
    }
}
