package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import timber.log.Timber

suspend fun WebSocketViewModel.sendForHeartbeat(
    message: WebSocketMessage,
    onSuccess: (WebSocketMessage) -> Unit = {},
    onError: (Exception) -> Unit = {}
) {
    var receivedResponse = false
    message.id = System.currentTimeMillis()
    // Registered outside the try, so a failure here is thrown to the caller rather than swallowed.
    val flow = shareWebsocket?.listenForId(message.id!!)
    try {
        shareWebsocket!!.service.send(message)
        flow?.collect {
            // The success time is recorded before onSuccess runs, so the callback already sees it.
            lastSuccessFullHeartbeat = System.currentTimeMillis()
            onSuccess.invoke(it)
            receivedResponse = true
        }
    } catch (e: Exception) {
    }
    // Errors from sending and collecting were swallowed above; a timeout is derived here from
    // receivedResponse alone.
    try {
        // Only report a timeout if no newer heartbeat has succeeded in the meantime
        if (!receivedResponse && message.id!! > lastSuccessFullHeartbeat) {
            onError.invoke(Exception("Timeout for WS message with type -> ${message.type}"))
        }
    } catch(e: Exception) {
        // An TimeoutCancellationException raised by onError is passed back to onError only while this heartbeat is still
        // unanswered and newer than the last success.
        if(!receivedResponse && e is TimeoutCancellationException && message.id!! > lastSuccessFullHeartbeat) {
            onError.invoke(e)
        } else if (e !is CancellationException) {
            Timber.d(e)
        }
    }
}
