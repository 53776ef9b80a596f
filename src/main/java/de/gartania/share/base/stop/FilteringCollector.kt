/*
 * Passes only received-message web socket events on to the wrapped collector and silently drops
 * every other event kind, such as connection opened, closing, closed or failed.
 */
package de.gartania.share.base.stop

import com.tinder.scarlet.WebSocket
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val downstream: FlowCollector<WebSocket.Event>
): FlowCollector<WebSocket.Event> {
    override suspend fun emit(value: WebSocket.Event) {
        (value as? WebSocket.Event.OnMessageReceived)
            ?.let { downstream.emit(it) }
    }
}
