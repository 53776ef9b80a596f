/*
 * Callable that resolves a MuteParticipantUseCase from Koin each time, passing through the stored
 * qualifier and parameter definition unchanged.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.MuteParticipantUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MuteParticipantUseCaseLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> MuteParticipantUseCase {
  override fun invoke(): MuteParticipantUseCase {
    // The scope is re-evaluated on every call, so a scoped component always resolves in its
    // current scope.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

    return scope.get(MuteParticipantUseCase::class, qualifier, parameters)
  }
}
