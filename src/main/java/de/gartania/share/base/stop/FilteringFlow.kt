/*
 * Wraps a web socket event flow so collectors see only received-message events; each collect call
 * wraps the given collector in a FilteringCollector and collects the upstream through it.
 */
package de.gartania.share.base.stop

import com.tinder.scarlet.WebSocket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteringFlow(
    private val upstream: Flow<WebSocket.Event>
): Flow<WebSocket.Event> {
    override suspend fun collect(collector: FlowCollector<WebSocket.Event>) {
        upstream.collect(FilteringCollector(collector))
    }
}
