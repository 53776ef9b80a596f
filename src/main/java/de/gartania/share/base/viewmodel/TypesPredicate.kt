/*
 * Accepts a message when its type equals any string in the array, so an empty array accepts
 * nothing.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage

internal class TypesPredicate(private val types: Array<String>) : (WebSocketMessage) -> Boolean {
    override fun invoke(message: WebSocketMessage): Boolean =
        message.type in types
}
