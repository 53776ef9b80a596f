/*
 * Fetches the PushNotificationViewModel from the Koin container reached through the given
 * component callbacks, passing the optional qualifier and parameters on every invoke.
 */
package de.gartania.share.mobile

import android.content.ComponentCallbacks
import de.gartania.share.base.viewmodel.PushNotificationViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PushNotificationViewModelInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? {
        // Each invoke runs a fresh container lookup; nothing is cached here.
        return callbacks.getKoin().get<PushNotificationViewModel>(qualifier, parameters)
    }
}
