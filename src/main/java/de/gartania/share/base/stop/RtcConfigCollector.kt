/*
 * Collects RTC configurations from a flow and hands each non-null one to the view model so it can
 * continue setup.
 */
package de.gartania.share.base.stop

import kotlinx.coroutines.flow.FlowCollector
import org.webrtc.PeerConnection
import timber.log.Timber

class RtcConfigCollector(private val viewModel: PublishViewModel) :
    FlowCollector<PeerConnection.RTCConfiguration?> {
    override suspend fun emit(value: PeerConnection.RTCConfiguration?) {
        // Every value is logged, null included, before the null check.
        Timber.e("---RTCconfig %s", value)
        // A null configuration is skipped without error.
        if (value != null) {
            viewModel.onRtcConfigLoaded(value)
        }
    }
}
