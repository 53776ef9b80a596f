/*
 * Fetches the SsoViewModel from the Koin container reached through the given component callbacks,
 * passing the optional qualifier and parameters on every invoke.
 */
package de.gartania.share.mobile

import android.content.ComponentCallbacks
import de.gartania.share.base.viewmodel.SsoViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SsoViewModelInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? {
        return callbacks.getKoin().get<SsoViewModel>(qualifier, parameters)
    }
}
