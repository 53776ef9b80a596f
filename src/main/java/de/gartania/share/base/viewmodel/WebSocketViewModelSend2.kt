package de.gartania.share.base.viewmodel

import kotlin.jvm.internal.Lambda

/**
 * No-op callback for an Exception, matching the onError type of send.
 */
object WebSocketViewModelSend2 : Lambda<Unit>(1), Function1<Exception, Unit> {
    override fun invoke(it: Exception) {
    }
}
