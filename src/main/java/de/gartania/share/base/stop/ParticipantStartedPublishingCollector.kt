/*
 * Handles participant-publishing results: on success it finds the matching peer in the call and
 * gives it the new stream id and relay configuration, and on error it posts the error message as
 * an event.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantStartedPublishingCollector(private val viewModel: CallFragmentViewModel) : FlowCollector<Either<WSCallParticipantStop>> {
    override suspend fun emit(either: Either<WSCallParticipantStop>) {
        when (either) {
            is Either.Success -> {
                // Updates that arrive during a disconnect are ignored, so no participant state
                // changes while leaving.
                if (viewModel.callModelProvider.instance.isDisconnecting) {
                    return
                }
                // Matches on the peer id against the payload id; no match, or a match that is not
                // a PeerViewModel, leaves everything unchanged.
                val currentParticipant = viewModel.callModelProvider.instance.callParticipantList.find {
                    it.peerId == (either.data).id
                }
                if (currentParticipant != null && currentParticipant is PeerViewModel) {
                    currentParticipant.apply {
                        val participantStopData = either.data

                        // Without a stream id, neither the id nor the stream config is set.
                        participantStopData.streamId?.let {
                            setupStreamId(it)

                            setStreamConfigLiveData(ICallParticipant.StreamConfig(
                                    participantStopData.relayVideo,
                                    participantStopData.relayAudio,
                                    participantStopData.relayData
                                ))
                        }
                    }
                }
            }
            is Either.Error -> viewModel._errorEvent.postValue(Event(either.exception.message))
        }
    }
}
