/*
 * Wraps an upstream message flow so that collectors receive only the messages whose payload "from"
 * matches the given user number.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserFromFilterFlow(
    private val upstream: Flow<WebSocketMessage>,
    private val from: Int,
) : Flow<WebSocketMessage> {
    /**
     * Each collect call wraps the given collector in a new UserFromFilterCollector, so messages
     * are only checked while something collects.
     */
    override suspend fun collect(collector: FlowCollector<WebSocketMessage>) =
        upstream.collect(
            UserFromFilterCollector(collector, from)
        )
}
