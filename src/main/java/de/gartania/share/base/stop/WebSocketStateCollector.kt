package de.gartania.share.base.stop

import kotlinx.coroutines.e1_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import nk.c_2
import nk.l_2
import timber.log.Timber

/**
 * Translates socket state events into view model calls and state flow updates; every handler runs
 * in a new coroutine on viewModelScope, so emit itself never suspends on the model.
 */
internal class WebSocketStateCollector(private val model: CallWebSocketViewModel) :
    FlowCollector<l_2.a_2> {
    override suspend fun emit(value: l_2.a_2) {
        Timber.d("---CALLSERVICE State from scarlet: $value")
        if (value is l_2.a_2.d_2) {
            model.viewModelScope.launch(e1_2.b()) {
                model.onWsConnectionOpened()
            }
        } else if (value is l_2.a_2.c_2) {
            Timber.e("WS failed")
            model.viewModelScope.launch(e1_2.b()) {
                model.onWsConnectionFailed()
            }
        } else if (value is l_2.a_2.a_3) {
            Timber.e("WS closed")
            // Only code 1000 counts as a finished session and tears the lifecycle down; any other
            // close code is reported as FAILED instead.
            if (value.a().c() == 1000) { // normal close
                model.viewModelScope.launch(e1_2.b()) {
                    model.onWsConnectionClosed()
                }
                // These lifecycle steps run right away, while onWsConnectionClosed is only
                // launched, so they may take effect before that handler runs.
                model.scarletLifecycleRegistry.i(c_2.a_2.c_3.a_3.a)
                model.scarletLifecycleRegistry.i(c_2.a_2.a_3.a)
                model.scarletLifecycleRegistry.b()
            } else {
                model.viewModelScope.launch(e1_2.b()) {
                    model._wsStateFlow.emit(CallWebSocketViewModel.WebSocketConnectionState.FAILED)
                }
            }

        } else if (value is l_2.a_2.b_2) {
            model.viewModelScope.launch(e1_2.b()) {
                model._wsStateFlow.emit(CallWebSocketViewModel.WebSocketConnectionState.CLOSING)
            }
        } else if (value is l_2.a_2.e_2) {

        }
    }
}
