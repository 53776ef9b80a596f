/*
 * Resolves the CallModelProvider from Koin on each invoke, so code holding this Function0 reaches
 * the call model lazily.
 */
package de.gartania.share.base.stop

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SpecialInjectDefault8(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CallModelProvider> {
    override fun invoke(): CallModelProvider {
        // The component's own scope is used when it has one, and otherwise the root scope.
        val scope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope
        }
        // With no matching definition Koin's get throws; the qualifier and parameters are
        // optional.
        return scope.get<CallModelProvider>(CallModelProvider::class, qualifier, parameters)
    }
}
