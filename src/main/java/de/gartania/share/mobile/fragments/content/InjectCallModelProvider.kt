package de.gartania.share.mobile.fragments.content

import android.content.ComponentCallbacks
import de.gartania.share.base.stop.CallModelProvider

/**
 * Resolves CallModelProvider on each invoke, passing qualifier and parameters through unchanged.
 */
class InjectCallModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: fr.a_2?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    // Looks the instance up in the scope of the given callbacks
    override fun invoke(): Any? = mq.a_2.a(callbacks).g(
        CallModelProvider::class,
        qualifier,
        parameters
    )
}
