/*
 * Resolves a LeaveCallUseCase from Koin on each invocation, using the component's own scope when
 * it is a KoinScopeComponent and the root scope otherwise. The qualifier and parameters are passed
 * through unchanged.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.LeaveCallUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectLeaveCallUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LeaveCallUseCase {
    override fun invoke(): LeaveCallUseCase {
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(LeaveCallUseCase::class, qualifier, parameters)
    }
}
