/*
 * Provides a GetWorkflowExecutionStatusFromAPIUseCase by resolving it from Koin at call time, so
 * the holder keeps only the component, qualifier and parameter.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetWorkflowExecutionStatusFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetWorkflowExecutionStatusFromAPIProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameter: ParametersDefinition? = null
) : () -> GetWorkflowExecutionStatusFromAPIUseCase {
    /**
     * Takes the scope from the component when it is a KoinScopeComponent and from the Koin root
     * scope otherwise; parameter, if set, supplies the definition's arguments.
     */
    override fun invoke(): GetWorkflowExecutionStatusFromAPIUseCase =
        ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope).get<GetWorkflowExecutionStatusFromAPIUseCase>(
            GetWorkflowExecutionStatusFromAPIUseCase::class,
            qualifier,
            parameter
        )
}
