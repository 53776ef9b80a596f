/*
 * Reads who started publishing which stream, and whether it carries video, audio and data, into a
 * WSCallParticipantStop emitted on _onParticipantStartedPublishingFlow. Failures become
 * Either.Error.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.websocket.WebSocketMessageEntity

internal suspend fun CallWebSocketViewModel.notifyStartedPublishing(
    websocketMessage: WebSocketMessageEntity,
) {
    try {
        val participantId =
            websocketMessage.params?.get("participantId") as String
        val streamId =
            websocketMessage.params?.get("streamId") as String
        // The three flags must be real Booleans in params, because a missing one is null and the
        // non-null cast then throws into the catch.
        val video =
            websocketMessage.params?.get("video") as Boolean
        val audio =
            websocketMessage.params?.get("audio") as Boolean
        val data =
            websocketMessage.params?.get("data") as Boolean

        val stop = WSCallParticipantStop(participantId, streamId, video, audio, data)
        _onParticipantStartedPublishingFlow.emit(Either.Success(stop))
    } catch (e: Exception) {
        _onParticipantStartedPublishingFlow.emit(Either.Error(e))
    }
}
