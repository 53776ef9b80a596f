/*
 * Resolves a CheckUserInCallUseCase from Koin each time it is invoked rather than at construction,
 * and as a plain function type it can be handed to lazy. The qualifier and the optional parameter
 * factory are passed to the scope lookup unchanged.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call.CheckUserInCallUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectCheckUserInCallUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> CheckUserInCallUseCase {
    override fun invoke(): CheckUserInCallUseCase {
        // A scoped component looks in its own scope, so definitions bound to that scope are found;
        // any other component falls back to the global root scope.
        val scope  = when(component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(CheckUserInCallUseCase::class, qualifier, parameters)
    }
}
