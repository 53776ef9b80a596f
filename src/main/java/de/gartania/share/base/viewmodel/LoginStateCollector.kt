package de.gartania.share.base.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import nk.l_2
import timber.log.Timber

internal class LoginStateCollector(private val viewModel: WebSocketViewModel) :
    FlowCollector<l_2.a_2> {
    /**
     * Logs each state, stores it in webSocketState, then updates webSocketReady to match.
     */
    override suspend fun emit(value: l_2.a_2) {
        Timber.a(value.toString())
        viewModel.webSocketState.postValue(value)
        // After a failure, an event goes to the lifecycle registry only if selfLiveData holds a
        // value.
        if (value is l_2.a_2.c_2) {
            Timber.c("SCARLET FAILED")
            viewModel.webSocketReady.postValue(false)
            if (viewModel.selfLiveData.e() != null) {
                viewModel.scarletLifecycleRegistry?.i(nk.c_2.a_2.b_2.a)
            }
        } else if (value is l_2.a_2.d_2) {
            Timber.c("SCARLET OPEN")
            // Open is the only state that sets webSocketReady to true.
            viewModel.webSocketReady.postValue(true)
        } else if (value is l_2.a_2.a_3) {
            Timber.c("SCARLET CLOSED")
            viewModel.webSocketReady.postValue(false)
        } else if (value is l_2.a_2.b_2) {
            Timber.c("SCARLET CLOSING")
            viewModel.webSocketReady.postValue(false)
        } else {
            // Any other state is printed and changes neither readiness nor the registry.
            println(value)
        }
    }
}
