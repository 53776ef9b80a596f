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
): () -> SessionManager {
    override fun invoke(): SessionManager {
        // A scoped component resolves from its scope, anything else from the Koin root scope.
        val scope  = when(component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // The lookup runs on every invoke, with the qualifier and parameters passed through
        // unchanged.
        return scope.get(SessionManager::class, qualifier, parameters)
    }
}
