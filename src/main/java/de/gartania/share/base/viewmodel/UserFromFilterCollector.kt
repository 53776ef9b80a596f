/*
 * Passes a flow value downstream only when its payload has a "from" entry equal to the given user
 * number.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector

class UserFromFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val from: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val message = (value as WebSocketMessage)
        with(message.message) {
            // A present "from" value must be a Double. For example, 42.0 becomes 42 and matches
            // from 42, while a value of another type makes the cast throw.
            if (this != null && containsKey("from") && (get("from") as Double).toInt() == from) {
                collector.emit(value)
            }
        }
    }
}
