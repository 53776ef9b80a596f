/*
 * Function object that fetches a CallModelProvider from Koin on every call rather than once at
 * construction.
 */
package de.gartania.share.base.stop

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CallModelProviderLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> CallModelProvider {
  override fun invoke(): CallModelProvider {
    // Scoped components look up in their own scope; plain KoinComponents use the root scope.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

    return scope.get(CallModelProvider::class, qualifier, parameters)
  }
}
