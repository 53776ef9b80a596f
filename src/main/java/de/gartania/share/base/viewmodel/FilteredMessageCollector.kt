/*
 * Adapts a plain callback to a FlowCollector, calling it once for each message the flow emits.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredMessageCollector(private val callback: (WebSocketMessage) -> Unit) : FlowCollector<WebSocketMessage> {
    override suspend fun emit(value: WebSocketMessage) = callback(value)

}
