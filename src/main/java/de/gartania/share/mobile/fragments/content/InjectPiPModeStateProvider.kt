/*
 * Fetches the PiPModeStateProvider from Koin via the component callbacks on every invoke, applying
 * the supplied qualifier and parameters.
 */
package de.gartania.share.mobile.fragments.content

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import de.gartania.share.base.stop.PiPModeStateProvider

class InjectPiPModeStateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any?> {
    // Looks the instance up in the scope of the given callbacks
    override fun invoke(): Any? = callbacks.getKoin().get(
        PiPModeStateProvider::class,
        qualifier,
        parameters
    )
}
