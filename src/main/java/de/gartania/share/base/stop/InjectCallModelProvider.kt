/*
 * Offers two ways to obtain a CallModelProvider from Koin. One is a function object that defers
 * the lookup until it is invoked; the other is an extension that looks it up right away. Both use
 * the component's own scope when it is a KoinScopeComponent and the root scope otherwise.
 */
package de.gartania.share.base.stop

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectCallModelProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CallModelProvider {
    override fun invoke(): CallModelProvider {
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(CallModelProvider::class, qualifier, parameters)
    }
}

/**
 * Eager form of the holder above: each call performs the lookup at once. The null defaults mean an
 * unqualified lookup with no injection parameters.
 */
fun KoinComponent.injectCallModelProvider(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
): CallModelProvider = when (this) {
    is KoinScopeComponent -> scope.get<CallModelProvider>(
        CallModelProvider::class,
        qualifier,
        parameters
    )
    else -> getKoin().scopeRegistry.rootScope.get<CallModelProvider>(
        CallModelProvider::class,
        qualifier,
        parameters
    )
}
