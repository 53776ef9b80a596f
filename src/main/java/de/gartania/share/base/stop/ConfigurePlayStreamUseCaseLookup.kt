/*
 * Supplies a ConfigurePlayStreamUseCase by asking Koin for it on each invocation, using the scope
 * that belongs to the given component.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.ConfigurePlayStreamUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ConfigurePlayStreamUseCaseLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> ConfigurePlayStreamUseCase {
  override fun invoke(): ConfigurePlayStreamUseCase {
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

    // A null qualifier selects the unqualified definition, and null parameters pass no injection
    // parameters to the definition.
    return scope.get(ConfigurePlayStreamUseCase::class, qualifier, parameters)
  }
}
