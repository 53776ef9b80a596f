/*
 * Function object returning the JoinInvitationCallUseCase registered in Koin each time it is
 * invoked. The lookup goes to the component's scope if it is a KoinScopeComponent, and otherwise
 * to the root scope.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.JoinInvitationCallUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectJoinInvitationCallUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> JoinInvitationCallUseCase {
    override fun invoke(): JoinInvitationCallUseCase {
        // Whether repeated invocations return the same instance depends on how the definition is
        // registered in Koin.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(JoinInvitationCallUseCase::class, qualifier, parameters)
    }
}
