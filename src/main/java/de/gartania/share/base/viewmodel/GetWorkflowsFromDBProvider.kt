/*
 * Resolves a GetWorkflowsFromDBUseCase from Koin whenever the function is called.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetWorkflowsFromDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetWorkflowsFromDBProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameter: ParametersDefinition? = null
) : () -> GetWorkflowsFromDBUseCase {
    /**
     * Falls back to the root scope when the component has no scope of its own; get's type argument
     * is inferred from the declared return type.
     */
    override fun invoke(): GetWorkflowsFromDBUseCase =
        ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope).get(
            GetWorkflowsFromDBUseCase::class,
            qualifier,
            parameter
        )
}
