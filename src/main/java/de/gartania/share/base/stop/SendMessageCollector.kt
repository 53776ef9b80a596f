/*
 * Watches incoming web socket events for the JSON-RPC response to one request and hands its result
 * or error to a suspended caller through a continuation. Each event is cast to a received text
 * message, parsed with the view model's Moshi adapter and matched by id against the request, so
 * responses for other ids are ignored.
 */
package de.gartania.share.base.stop

import com.tinder.scarlet.Message
import com.tinder.scarlet.WebSocket
import de.gartania.share.base.core.ShareException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SendMessageCollector(
    private val request: JsonRPCRequest,
    private val viewModel: CallWebSocketViewModel,
    private val continuation: Continuation<Map<String, Any>>
): FlowCollector<WebSocket.Event> {
    override suspend fun emit(value: WebSocket.Event) {
        (value as WebSocket.Event.OnMessageReceived)
            .let { event -> event.message as Message.Text }
            .let { text ->
                try {
                    val jsonRPC = viewModel.moshi
                        .adapter(JsonRPCResponse::class.java)
                        .failOnUnknown()
                        .fromJson(text.value)

                    // A matching response with neither result nor error resumes nothing, leaving
                    // the caller suspended.
                    if(jsonRPC != null && jsonRPC.id == request.id!!) {
                        jsonRPC.result?.let { continuation.resume(it) }
                            ?: jsonRPC.error?.let { error -> continuation.resumeWithException(ShareException.CallServiceWebSocketException(error)) }
                    }
                } catch (e:Exception) {
                    // Parse failures, including fields rejected by failOnUnknown, are only logged,
                    // so the continuation keeps waiting for a later message.
                    Timber.d("exception on sending ${e.message}")
                }
            }
    }
}
