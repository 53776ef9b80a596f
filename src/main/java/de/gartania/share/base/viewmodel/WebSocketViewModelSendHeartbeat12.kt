/*
 * Increments the missed-heartbeat count when a heartbeat fails, then logs it.
 */
package de.gartania.share.base.viewmodel

import kotlin.jvm.internal.Lambda
import timber.log.Timber

class WebSocketViewModelSendHeartbeat12(private val viewModel: WebSocketViewModel) : Lambda<Unit>(1), Function1<Exception, Unit> {
    override fun invoke(it: Exception) {
        // Needs a non-null count; postValue is deferred, so the log may show the old count.
        viewModel.missedHeartBeats.postValue(viewModel.missedHeartBeats.value!! + 1)
        Timber.e("Heartbeat failed:${viewModel.missedHeartBeats.value!!}")
    }
}
