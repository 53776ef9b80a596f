/*
 * Wraps an upstream message flow so that collectors receive only the messages the builder's
 * filterFunc accepts.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuildFilterFlow(
    private val upstream: Flow<WebSocketMessage>,
    private val builder: WebSocketViewModel.Builder,
) : Flow<WebSocketMessage> {
    /**
     * Each collect call wraps the given collector in a new BuildFilterCollector, so nothing is
     * filtered until something collects.
     */
    override suspend fun collect(collector: FlowCollector<WebSocketMessage>) = upstream.collect(
        BuildFilterCollector(collector, builder)
    )
}
