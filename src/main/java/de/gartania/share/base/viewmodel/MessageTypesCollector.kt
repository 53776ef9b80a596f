/*
 * Adapts a callback to a FlowCollector, calling it directly for each emitted message, with no
 * checks of its own.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector

internal class MessageTypesCollector(private val callback: (WebSocketMessage) -> Unit) : FlowCollector<WebSocketMessage> {
    override suspend fun emit(value: WebSocketMessage) = callback(value)

}
