package de.gartania.share.base.viewmodel

import kotlin.jvm.internal.Lambda

/**
 * A no-op error callback: the given exception is dropped unreported.
 */
object WebSocketViewModelRejectVideoCall2 : Lambda<Unit>(1), Function1<Exception, Unit> {
    override fun invoke(it: Exception) {
    }
}
