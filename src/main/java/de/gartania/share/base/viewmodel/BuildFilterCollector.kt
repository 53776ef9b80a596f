/*
 * Passes a flow value downstream only when the builder's filterFunc returns true for it. Values it
 * rejects are dropped silently.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector

class BuildFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val builder: WebSocketViewModel.Builder,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T must be a WebSocketMessage at runtime, since any other value makes this cast throw
        // ClassCastException.
        val event = (value as WebSocketMessage)
        builder.filterFunc.invoke(event).let {
            if (it) {
                collector.emit(value)
            }
        }
    }
}
