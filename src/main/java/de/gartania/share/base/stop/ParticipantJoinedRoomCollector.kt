/*
 * Handles a participant joining the room. The matching peer is marked connected and its user info
 * is loaded, then the user is told they are no longer alone in the call. Errors become one-shot
 * error events.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantJoinedRoomCollector(
    private val model: CallFragmentViewModel,
) : FlowCollector<Either<WSCallParticipantStop>> {

    override suspend fun emit(value: Either<WSCallParticipantStop>) {
        when (value) {
            is Either.Success -> {
                val item = value.data
                (model.callModelProvider.instance.callParticipantList.firstOrNull {
                    it.peerId == item.id
                }
                        as? PeerViewModel)?.apply {
                    peerConnectionState.setValue(
                        ICallParticipant.PeerConnectionState.CONNECTED
                    )

                    setUserInfo(
                        callId = model.callModelProvider.instance.callId,
                        peerId = peerId
                    )
                }
                model._userAloneInCall.setValue(Event(false))
            }

            is Either.Error -> {
                model._errorEvent.setValue(Event(value.exception.message))
            }
        }
    }
}
