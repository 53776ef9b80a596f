/*
 * Supplies a StartWorkflowExecutionAPIUseCase by looking it up in Koin on each call instead of
 * storing an instance.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.StartWorkflowExecutionAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StartWorkflowExecutionAPIProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameter: ParametersDefinition? = null
) : () -> StartWorkflowExecutionAPIUseCase {
    /**
     * Runs the lookup against the component's scope if it is a KoinScopeComponent and otherwise
     * the root scope, passing the optional qualifier and parameter through.
     */
    override fun invoke(): StartWorkflowExecutionAPIUseCase =
        ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope).get<StartWorkflowExecutionAPIUseCase>(
            StartWorkflowExecutionAPIUseCase::class,
            qualifier,
            parameter
        )
}
