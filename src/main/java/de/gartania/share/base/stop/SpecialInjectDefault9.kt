/*
 * Obtains the SessionManager from Koin when invoked and works as a deferred, no-argument supplier
 * of it.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.SessionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SpecialInjectDefault9(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<SessionManager> {
    override fun invoke(): SessionManager {
        // A KoinScopeComponent resolves from its scope, and any other component falls back to the
        // root scope.
        val scope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope
        }
        // Koin's get throws when no definition matches; the qualifier and parameter supplier may
        // be null.
        return scope.get<SessionManager>(SessionManager::class, qualifier, parameters)
    }
}
