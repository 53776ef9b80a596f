/*
 * Reacts to Scarlet WebSocket events by mirroring them into the view model's LiveData. Each event
 * is logged and posted to webSocketState. An opened event sets webSocketReady to true, and failed,
 * closed and closing events set it to false.
 */
package de.gartania.share.base.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.WebSocket
import timber.log.Timber

internal class LoginStateCollector(private val viewModel: WebSocketViewModel) :
    FlowCollector<WebSocket.Event> {
    override suspend fun emit(value: WebSocket.Event) {
        Timber.d(value.toString())
        // postValue lets this run off the main thread. LiveData delivers the value to observers
        // later on the main thread.
        viewModel.webSocketState.postValue(value)
        if (value is WebSocket.Event.OnConnectionFailed) {
            Timber.e("SCARLET FAILED")
            viewModel.webSocketReady.postValue(false)
            // A connection failure restarts the Scarlet lifecycle only while selfLiveData holds a
            // value. With no value, the socket stays down.
            if (viewModel.selfLiveData.value != null) {
                viewModel.scarletLifecycleRegistry?.onNext(Lifecycle.State.Started)
            }
        } else if (value is WebSocket.Event.OnConnectionOpened<*>) {
            Timber.e("SCARLET OPEN")
            viewModel.webSocketReady.postValue(true)
        } else if (value is WebSocket.Event.OnConnectionClosed) {
            Timber.e("SCARLET CLOSED")
            viewModel.webSocketReady.postValue(false)
        } else if (value is WebSocket.Event.OnConnectionClosing) {
            Timber.e("SCARLET CLOSING")
            viewModel.webSocketReady.postValue(false)
        } else {
            // Events other than the four handled above change nothing beyond webSocketState.
            println(value)
        }
    }
}
