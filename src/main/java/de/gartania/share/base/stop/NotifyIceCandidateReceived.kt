/*
 * Builds a WsIceCandidateResponse from the four string params of an ICE candidate websocket
 * message and emits it on _onIceCandidateReceived, or emits the cast failure as Either.Error.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.websocket.WebSocketMessageEntity

internal suspend fun CallWebSocketViewModel.notifyIceCandidateReceived(
    websocketMessage: WebSocketMessageEntity,
) {
    try {
        val streamId =
            websocketMessage.params?.get("streamId") as String
        // sdpMLineIndex must arrive as a String, so a numeric value in params fails this cast and
        // the message is reported as Error.
        val sdpMLineIndex =
            websocketMessage.params?.get("sdpMLineIndex") as String
        val sdpMid =
            websocketMessage.params?.get("sdpMid") as String
        val candidate =
            websocketMessage.params?.get("candidate") as String
        val response = WsIceCandidateResponse(streamId, sdpMLineIndex, sdpMid, candidate)
        _onIceCandidateReceived.emit(Either.Success(response))
    } catch (e: Exception) {
        _onIceCandidateReceived.emit(Either.Error(e))
    }
}
