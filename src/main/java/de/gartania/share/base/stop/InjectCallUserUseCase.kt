/*
 * Function object that fetches a CallUserUseCase from Koin whenever it is invoked, so it fits
 * wherever a () -> CallUserUseCase is expected. The lookup uses the component's scope when it has
 * one and the root scope otherwise.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call.CallUserUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectCallUserUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CallUserUseCase {
    override fun invoke(): CallUserUseCase {
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(CallUserUseCase::class, qualifier, parameters)
    }
}
