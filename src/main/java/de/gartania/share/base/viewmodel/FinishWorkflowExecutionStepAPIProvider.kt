/*
 * Resolves a FinishWorkflowExecutionStepAPIUseCase from Koin each time it is invoked, so callers
 * can hold a plain function instead of the use case itself.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.FinishWorkflowExecutionStepAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FinishWorkflowExecutionStepAPIProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameter: ParametersDefinition? = null
) : () -> FinishWorkflowExecutionStepAPIUseCase {
    /**
     * Uses the component's own scope when it is a KoinScopeComponent and otherwise the root scope;
     * qualifier and parameter pass straight through to the lookup.
     */
    override fun invoke(): FinishWorkflowExecutionStepAPIUseCase =
        ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope).get<FinishWorkflowExecutionStepAPIUseCase>(
            FinishWorkflowExecutionStepAPIUseCase::class,
            qualifier,
            parameter
        )
}
