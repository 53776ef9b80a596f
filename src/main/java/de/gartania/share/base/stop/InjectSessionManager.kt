/*
 * Provides the SessionManager from Koin on each invocation, resolving it from the component's own
 * scope when it is a KoinScopeComponent and from the root scope otherwise.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.SessionManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectSessionManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SessionManager {
    override fun invoke(): SessionManager {
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(SessionManager::class, qualifier, parameters)
    }
}
