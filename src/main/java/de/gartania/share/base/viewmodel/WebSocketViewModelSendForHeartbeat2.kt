package de.gartania.share.base.viewmodel

import kotlin.jvm.internal.Lambda

/**
 * No-op Exception callback, same shape as the onError parameter of sendForHeartbeat.
 */
object WebSocketViewModelSendForHeartbeat2 : Lambda<Unit>(1), Function1<Exception, Unit> {
    override fun invoke(it: Exception) {
    }
}
