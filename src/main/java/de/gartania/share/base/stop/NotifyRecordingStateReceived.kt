/*
 * Maps a recording-state websocket message to a Boolean on _onRecordingStateFlow, or to
 * Either.Error when the state param is missing or not a String.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.websocket.WebSocketMessageEntity

internal suspend fun CallWebSocketViewModel.notifyRecordingStateReceived(
    websocketMessage: WebSocketMessageEntity,
) {
    try {
        val state = websocketMessage.params?.get("state") as String
        // Only the exact string "recording" yields true, so a state such as "stopped" yields
        // false.
        _onRecordingStateFlow.emit(Either.Success(state == "recording"))
    } catch (e: Exception) {
        _onRecordingStateFlow.emit(Either.Error(e))
    }
}
