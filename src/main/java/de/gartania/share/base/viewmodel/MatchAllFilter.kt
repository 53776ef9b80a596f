/*
 * Provides a message predicate that returns true for every message, letting everything through.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage

internal object MatchAllFilter : (WebSocketMessage) -> Boolean {
    override fun invoke(message: WebSocketMessage): Boolean = true
}
