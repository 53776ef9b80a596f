/*
 * Calls a callback only for messages whose payload carries a callId equal to the one given at
 * construction.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector

internal class CallIdCollector(private val callId: Int, private val callback: (WebSocketMessage) -> Unit) : FlowCollector<WebSocketMessage> {
    override suspend fun emit(value: WebSocketMessage) {
        // A null payload or a missing callId key gives a null cid, and the message is dropped.
        value.message.let {
            // callId is delivered as a decimal number and compared as int
            val cid: Int? = it?.get("callId")?.toString()?.toDouble()?.toInt()
            // For example, a payload value of 12.0 becomes the string "12.0", then 12.0, then 12,
            // which matches callId 12.
            if (cid != null && cid == callId) {
                callback(value)
            }
        }
    }

}
