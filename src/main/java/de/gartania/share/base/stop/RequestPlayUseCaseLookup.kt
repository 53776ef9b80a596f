/*
 * Resolves a RequestPlayUseCase from Koin whenever invoked, using the component's scope or,
 * failing that, the root scope.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.RequestPlayUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RequestPlayUseCaseLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> RequestPlayUseCase {
  override fun invoke(): RequestPlayUseCase {
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

    // A null qualifier means the default definition; null parameters pass nothing to it.
    return scope.get(RequestPlayUseCase::class, qualifier, parameters)
  }
}
