/*
 * Turns Scarlet connection events into the view model's connection state. Opened, failed and
 * normally closed events run their matching emitter, a closing event sets CLOSING, and an abnormal
 * close sets FAILED. Each update is launched on the main dispatcher in the view model scope, so
 * emit returns without waiting for it.
 */
package de.gartania.share.base.stop

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.WebSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

internal class WebSocketStateCollector(private val model: CallWebSocketViewModel) :
    FlowCollector<WebSocket.Event> {
    override suspend fun emit(value: WebSocket.Event) {
        Timber.d("---CALLSERVICE State from scarlet: $value")
        if (value is WebSocket.Event.OnConnectionOpened<*>) {
            model.viewModelScope.launch(Dispatchers.Main) {
                OpenedStateEmitter(model)()
            }
        } else if (value is WebSocket.Event.OnConnectionFailed) {
            Timber.e("WS failed")
            model.viewModelScope.launch(Dispatchers.Main) {
                FailedStateEmitter(model)()
            }
        } else if (value is WebSocket.Event.OnConnectionClosed) {
            Timber.e("WS closed")
            // Code 1000 is the WebSocket normal closure code, and any other code, such as 1006, is
            // reported as FAILED instead of CLOSED.
            if (value.shutdownReason.code == 1000) { // normal close
                model.viewModelScope.launch(Dispatchers.Main) {
                    ClosedStateEmitter(model)()
                }
                // Only a normal close moves the Scarlet lifecycle to stopped-and-aborted, then to
                // destroyed, and then completes it. These calls run right away, possibly before
                // the launched ClosedStateEmitter runs.
                model.scarletLifecycleRegistry.onNext(Lifecycle.State.Stopped.AndAborted)
                model.scarletLifecycleRegistry.onNext(Lifecycle.State.Destroyed)
                model.scarletLifecycleRegistry.onComplete()
            } else {
                model.viewModelScope.launch(Dispatchers.Main) {
                    model._wsStateFlow.emit(CallWebSocketViewModel.WebSocketConnectionState.FAILED)
                }
            }

        } else if (value is WebSocket.Event.OnConnectionClosing) {
            model.viewModelScope.launch(Dispatchers.Main) {
                model._wsStateFlow.emit(CallWebSocketViewModel.WebSocketConnectionState.CLOSING)
            }
        } else if (value is WebSocket.Event.OnMessageReceived) {

        }
    }
}
