/*
 * Supplier for SendTrickleIceCompletedUseCase: each invocation performs a fresh Koin lookup in the
 * component's scope if it is scoped, otherwise in the root scope.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.SendTrickleIceCompletedUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SendTrickleIceCompletedUseCaseLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> SendTrickleIceCompletedUseCase {
  override fun invoke(): SendTrickleIceCompletedUseCase {
    // Scope choice happens per call, never at construction, so the component's scope must be open
    // when invoked.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

    return scope.get(SendTrickleIceCompletedUseCase::class, qualifier, parameters)
  }
}
