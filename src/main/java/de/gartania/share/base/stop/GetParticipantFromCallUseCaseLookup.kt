/*
 * Lazily resolves a GetParticipantFromCallUseCase through Koin whenever invoked, from the
 * component's own scope if it has one, otherwise from the root scope.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.GetParticipantFromCallUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetParticipantFromCallUseCaseLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> GetParticipantFromCallUseCase {
  override fun invoke(): GetParticipantFromCallUseCase {
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

    // Koin throws when no matching definition is reachable, so a missing binding fails at invoke
    // time, not at construction.
    return scope.get(GetParticipantFromCallUseCase::class, qualifier, parameters)
  }
}
