/*
 * Function object that looks up a MuteAllParticipantsUseCase in Koin each time it is called. It
 * chooses the component's scope for scoped components and the root scope for the rest.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.MuteAllParticipantsUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectMuteAllParticipantsUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MuteAllParticipantsUseCase {
    override fun invoke(): MuteAllParticipantsUseCase {
        // A null qualifier means an unqualified lookup. A null parameters function means the use
        // case is built without injection parameters.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(MuteAllParticipantsUseCase::class, qualifier, parameters)
    }
}
