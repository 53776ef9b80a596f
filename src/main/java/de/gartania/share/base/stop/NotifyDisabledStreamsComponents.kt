/*
 * Turns a disabled-stream-components websocket notification into an
 * AllStreamComponentsDisabledInfo and emits it on _onAllStreamComponentsDisabledFlow. A missing or
 * mistyped param becomes Either.Error instead.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.websocket.WebSocketMessageEntity
import timber.log.Timber

internal suspend fun CallWebSocketViewModel.notifyDisabledStreamsComponents(
    websocketMessage: WebSocketMessageEntity,
) {
    try {
        // All three params must be present with these types. The first failing cast skips the
        // rest, so nothing partial is emitted.
        val byParticipantId =
            websocketMessage.params?.get("byParticipantId") as String
        val components =
            websocketMessage.params?.get("components") as ArrayList<String>
        val disabledStreamIds =
            websocketMessage.params?.get("disabledStreamIds") as ArrayList<String>

        // The constructor takes stream ids first, then the participant, then the components, which
        // differs from the order read above.
        _onAllStreamComponentsDisabledFlow.emit(
            Either.Success(
                CallWebSocketViewModel.AllStreamComponentsDisabledInfo(
                    disabledStreamIds,
                    byParticipantId,
                    components
                )
            )
        )
    } catch (e: Exception) {
        Timber.e("Error on disabledStreamComponents notification :%s", e.message)
        _onAllStreamComponentsDisabledFlow.emit(Either.Error(e))
    }
}
