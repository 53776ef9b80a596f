/*
 * Reads the canDisableRemoteComponents flag from a websocket message and emits it on
 * _onDisabledStreamComponentsConfig as Either.Success, or emits the caught exception as
 * Either.Error.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.websocket.WebSocketMessageEntity
import timber.log.Timber

internal suspend fun CallWebSocketViewModel.notifyDisabledStreamComponentsConfig(
    websocketMessage: WebSocketMessageEntity,
) {
    try {
        // If params is null or the key is missing, the value is null, so the non-null Boolean cast
        // throws and the catch emits Error.
        val canDisableRemoteComponents =
            websocketMessage.params?.get("canDisableRemoteComponents") as Boolean
        _onDisabledStreamComponentsConfig.emit(Either.Success(canDisableRemoteComponents))
    } catch (e: Exception) {
        Timber.e("Error on disabledStreamComponentsConfig notification :%s", e.message)
        _onDisabledStreamComponentsConfig.emit(Either.Error(e))
    }
}
