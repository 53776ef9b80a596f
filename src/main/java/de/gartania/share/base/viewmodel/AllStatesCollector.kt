package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the all-states stream collected; the stream's own filter logs each message type.
 */
internal object AllStatesCollector : FlowCollector<WebSocketMessage> {
    override suspend fun emit(value: WebSocketMessage) {
    }
}
