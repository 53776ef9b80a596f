/*
 * Fetches the ActiveCallsManagerViewModel from the Koin container reached through the given
 * component callbacks, passing the optional qualifier and parameters on each invoke.
 */
package de.gartania.share.mobile

import android.content.ComponentCallbacks
import de.gartania.share.base.viewmodel.ActiveCallsManagerViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ActiveCallsManagerViewModelInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? {
        // Each invoke runs a fresh container lookup; nothing is cached here.
        return callbacks.getKoin().get<ActiveCallsManagerViewModel>(qualifier, parameters)
    }
}
