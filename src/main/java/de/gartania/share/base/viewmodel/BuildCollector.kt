/*
 * Forwards each WebSocketMessage collected from a flow straight to the builder's callbackFunc,
 * without filtering or transforming it.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector

internal class BuildCollector(private val builder: WebSocketViewModel.Builder) :
    FlowCollector<WebSocketMessage> {
    override suspend fun emit(value: WebSocketMessage) = builder.callbackFunc(value)
}
