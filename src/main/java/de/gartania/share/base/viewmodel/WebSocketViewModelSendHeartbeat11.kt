/*
 * Records a successful heartbeat reply by logging it, storing the current time and clearing the
 * missed-heartbeat count.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebSocketMessage
import java.util.Date
import kotlin.jvm.internal.Lambda
import timber.log.Timber

class WebSocketViewModelSendHeartbeat11(private val viewModel: WebSocketViewModel) : Lambda<Unit>(1), Function1<WebSocketMessage, Unit> {
    override fun invoke(it: WebSocketMessage) {
        Timber.e("Heartbeat success")
        viewModel.lastSuccesfullHeartBeat.postValue(Date().time)
        // Resets the counter that the failure callback increments.
        viewModel.missedHeartBeats.postValue(0)
    }
}
