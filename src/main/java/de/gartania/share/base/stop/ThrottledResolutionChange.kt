/*
 * Changes the camera capture resolution on the call's video source after a short pause, choosing
 * high or low resolution from the flag.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.webrtc.WebRTCUtil
import kotlinx.coroutines.delay

internal suspend fun throttledResolutionChange(viewModel: PublishViewModel, hiRes: Boolean) {
    // Wait a second before applying the new camera resolution
    delay(1000L)
    // Any exception while choosing or applying the resolution is swallowed, and the change is
    // simply dropped.
    try {
        var res = WebRTCUtil.getCameraResolution(hiRes)
        viewModel.callModelProvider.instance.videoSource?.apply {
            // The frame rate is fixed at 30; nothing happens when the video source is null.
            this.adaptOutputFormat(res.width, res.height, 30)
        }
    } catch (e: Exception) {
        return
    }
}
