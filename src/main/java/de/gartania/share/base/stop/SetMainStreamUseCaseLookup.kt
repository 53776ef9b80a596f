/*
 * Function object that obtains a SetMainStreamUseCase from Koin on every call, honouring the given
 * qualifier and injection parameters.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.SetMainStreamUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SetMainStreamUseCaseLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> SetMainStreamUseCase {
  override fun invoke(): SetMainStreamUseCase {
    // Non-scoped components have no scope of their own, so the root scope is used.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

    return scope.get(SetMainStreamUseCase::class, qualifier, parameters)
  }
}
