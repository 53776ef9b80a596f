package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.yield
import timber.log.Timber

suspend fun WebSocketViewModel.send(
    message: WebSocketMessage,
    onSuccess: (WebSocketMessage) -> Unit = {},
    onError: (Exception) -> Unit = {}
) {
    var receivedResponse = false
    // The send time in milliseconds serves as the id the response is matched on, so two sends in
    // the same millisecond share an id.
    message.id = System.currentTimeMillis()
    try {
        // Listening starts before sending so a fast reply cannot arrive unobserved.
        val flow = shareWebsocket?.listenForId(message.id!!)
        shareWebsocket!!.service.send(message)
        flow?.collect {

            // Let other coroutines run after handling the response
            onSuccess(it)
            receivedResponse = true
            yield()
        }
        receivedResponse = true
    } catch (e: Exception) {
        // Once a response has arrived, an TimeoutCancellationException exception is only logged rather than reported as an
        // error.
        if(!receivedResponse || e !is TimeoutCancellationException)
            onError.invoke(e)
        else Timber.d(e)
    }
}
