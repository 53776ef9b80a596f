/*
 * Accepts a message only when its type appears in the given array and the extra filter accepts it
 * too.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage

internal class TypeAndFilterPredicate(
    private val types: Array<String>,
    private val filter: (WebSocketMessage) -> Boolean,
) : (WebSocketMessage) -> Boolean {
    override fun invoke(message: WebSocketMessage): Boolean =
        message.type in types && filter(message)

}
