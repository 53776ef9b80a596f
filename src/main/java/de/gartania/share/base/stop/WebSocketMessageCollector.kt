/*
 * Passes each WebSocket message entity collected from the flow straight to the view model's
 * onNotificationReceived, in the order the flow emits them.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.websocket.WebSocketMessageEntity
import kotlinx.coroutines.flow.FlowCollector

internal class WebSocketMessageCollector(private val model: CallWebSocketViewModel) :
    FlowCollector<WebSocketMessageEntity> {
    override suspend fun emit(value: WebSocketMessageEntity) {
        model.onNotificationReceived(value)
    }
}
