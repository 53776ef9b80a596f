/*
 * Asks the call websocket view model for the STUN/TURN server list and returns the result
 * rewrapped in a new Either. CreateWebRTCConfigUseCase calls this on each fetch attempt and
 * retries when an Error comes back. The view model passed in is also kept in a lateinit field.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import de.gartania.share.base.stop.WsTurnServer
import org.koin.core.component.KoinComponent

class GetIceServersUseCase : KoinComponent {

    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    suspend operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel): Either<List<WsTurnServer>> {
        this.callWebSocketViewModel = callWebSocketViewModel
        return when (val iceServersResult = callWebSocketViewModel.sendGetStunTurnServers()) {
            is Either.Success -> {
                Either.Success(iceServersResult.data)
            }

            is Either.Error -> {
                Either.Error(iceServersResult.exception)
            }
        }
    }

}
