/*
 * Resolves an AddIceCandidateUseCase from Koin each time the object is invoked, not when it is
 * built, so it can be handed around as a plain () -> AddIceCandidateUseCase supplier.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.AddIceCandidateUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AddIceCandidateUseCaseLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> AddIceCandidateUseCase {
  override fun invoke(): AddIceCandidateUseCase {
    // A scoped component resolves in its own scope; any other component falls back to the global
    // root scope.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

    return scope.get(AddIceCandidateUseCase::class, qualifier, parameters)
  }
}
