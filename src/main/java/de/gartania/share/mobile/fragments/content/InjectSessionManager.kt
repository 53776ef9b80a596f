package de.gartania.share.mobile.fragments.content

import android.content.ComponentCallbacks
import de.gartania.share.base.core.SessionManager

/**
 * Resolves SessionManager on each invoke, passing qualifier and parameters through unchanged.
 */
class InjectSessionManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: fr.a_2?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    // Looks the instance up in the scope of the given callbacks
    override fun invoke(): Any? = mq.a_2.a(callbacks).g(
        SessionManager::class,
        qualifier,
        parameters
    )
}
