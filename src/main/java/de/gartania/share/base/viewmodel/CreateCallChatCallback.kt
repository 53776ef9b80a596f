/*
 * Supplies a message callback that ignores every message passed to it.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage

internal object CreateCallChatCallback : (WebSocketMessage) -> Unit {
    override fun invoke(message: WebSocketMessage) { }

}
