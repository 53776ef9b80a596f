/*
 * Looks up a StartPlayUseCase in Koin each time it is invoked, resolving from the component's
 * scope when available and the root scope otherwise.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.StartPlayUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StartPlayUseCaseLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> StartPlayUseCase {
  override fun invoke(): StartPlayUseCase {
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

    // Throws from Koin if no StartPlayUseCase definition matches the qualifier.
    return scope.get(StartPlayUseCase::class, qualifier, parameters)
  }
}
