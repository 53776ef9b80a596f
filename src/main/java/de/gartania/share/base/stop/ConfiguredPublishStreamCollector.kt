/*
 * Applies a participant's new stream configuration. The matching peer's relay flags and video type
 * are updated, and if that peer is the main peer, navigation mode is allowed or blocked by video
 * type. Errors become one-shot error events.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import kotlinx.coroutines.flow.FlowCollector

internal class ConfiguredPublishStreamCollector(
    private val model: CallFragmentViewModel,
) : FlowCollector<Either<WSCallParticipantStop>> {

    override suspend fun emit(value: Either<WSCallParticipantStop>) {
        when (value) {
            is Either.Success -> {
                // Only successes are dropped while disconnecting; errors still raise an event.
                if (model.callModelProvider.instance.isDisconnecting) return

                val item = value.data
                val videoType = item.videoType
                model.callModelProvider.instance.callParticipantList.firstOrNull {
                    it.peerId == item.id && it is PeerViewModel
                }?.apply {
                    setStreamConfigLiveData(ICallParticipant.StreamConfig(
                            item.relayVideo, item.relayAudio, item.relayData, mapOf("videoType" to videoType)
                        ))
                }
                // Navigation state changes only if a main peer exists, the video type is non-null
                // and the main peer is this item. A SCREEN type turns navigation mode off and
                // disables it, while any other type enables it.
                model.mainPeer.value?.let { mainPeerViewModel ->
                    if (videoType != null && mainPeerViewModel.peerId == item.id) {
                        if (videoType == CallFragmentViewModel.VideoType.SCREEN) {
                            model._navigationModeState.setValue(false)
                            model._canEnableNavigationMode.setValue(false)
                        } else {
                            model._canEnableNavigationMode.setValue(true)
                        }
                    }
                }
            }

            is Either.Error -> {
                model._errorEvent.setValue(Event(value.exception.message))
            }
        }
    }
}
