/*
 * Defers the Koin lookup of an IsFlashlightSupportedUseCase until this function object is invoked.
 * Scoped components resolve it from their own scope, and all others from the root scope.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.IsFlashlightSupportedUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectIsFlashlightSupportedUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> IsFlashlightSupportedUseCase {
    override fun invoke(): IsFlashlightSupportedUseCase {
        // The qualifier picks among several definitions of the same type. When parameters is
        // non-null, Koin calls it to build the injection parameters.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(IsFlashlightSupportedUseCase::class, qualifier, parameters)
    }
}
