package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlin.jvm.internal.Lambda

/**
 * No-op callback for a WebSocketMessage, same shape as the onSuccess parameter of
 * sendForHeartbeat.
 */
object WebSocketViewModelSendForHeartbeat1 : Lambda<Unit>(1), Function1<WebSocketMessage, Unit> {
    override fun invoke(it: WebSocketMessage) {
    }
}
