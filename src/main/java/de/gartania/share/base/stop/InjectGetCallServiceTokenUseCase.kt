/*
 * Resolves a GetCallServiceTokenUseCase from Koin on each invocation, forwarding the optional
 * qualifier and parameter factory to the lookup. Since the class implements a function type, the
 * resolution can be deferred by wrapping it in lazy or calling it only when needed.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.GetCallServiceTokenUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectGetCallServiceTokenUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> GetCallServiceTokenUseCase {
    override fun invoke(): GetCallServiceTokenUseCase {
        // Scoped components resolve from their own scope, unscoped ones from the root scope of
        // their Koin instance.
        val scope  = when(component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(GetCallServiceTokenUseCase::class, qualifier, parameters)
    }
}
