/*
 * Provides a message predicate that returns true unconditionally, so it rejects nothing.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage

internal object DefaultFilter : (WebSocketMessage) -> Boolean {
    override fun invoke(message: WebSocketMessage): Boolean = true
}
