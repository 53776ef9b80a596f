/*
 * Sends one ICE candidate for a stream through the call websocket view model and reports the
 * outcome as an Either. A null candidate, or any exception thrown while sending, becomes
 * Either.Error; otherwise the result is Either.Success(Unit).
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import org.koin.core.component.KoinComponent
import org.webrtc.IceCandidate

/**
 * UseCase to send an ICE candidate of a stream over the call websocket
 */
class AddIceCandidateUseCase : KoinComponent {

    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    suspend operator fun invoke(
        callWebSocketViewModel: CallWebSocketViewModel,
        streamId: String,
        iceCandidate: IceCandidate?
    ): Either<Unit> {
        // The field is lateinit and is set only here, so reading it before the first invocation
        // throws.
        this.callWebSocketViewModel = callWebSocketViewModel

        return try {
            if (iceCandidate != null) {
                // The line index is sent as a string.
                callWebSocketViewModel.sendAddIceCandidate(
                    streamId = streamId,
                    sdpMLineIndex = iceCandidate.sdpMLineIndex.toString(),
                    sdpMid = iceCandidate.sdpMid,
                    candidate = iceCandidate.sdp
                )

                Either.Success(Unit)
            } else {
                // Turns a null candidate into a bare Exception so the catch below reports it as
                // Either.Error, the same way as a send failure.
                throw Exception()
            }
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
