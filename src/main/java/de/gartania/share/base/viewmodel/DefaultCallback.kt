/*
 * Provides a message callback whose invocation has no effect on the message.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage

internal object DefaultCallback : (WebSocketMessage) -> Unit {
    override fun invoke(message: WebSocketMessage) {
        // do nothing
    }

}
