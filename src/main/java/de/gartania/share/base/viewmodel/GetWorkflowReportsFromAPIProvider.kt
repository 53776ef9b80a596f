/*
 * Resolves a GetWorkflowReportsFromAPIUseCase from Koin each time it is called.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetWorkflowReportsFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetWorkflowReportsFromAPIProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameter: ParametersDefinition? = null
) : () -> GetWorkflowReportsFromAPIUseCase {
    /**
     * Uses the component's own scope when it has one and otherwise the root scope, so scoped and
     * unscoped components both work; Koin throws when no definition matches.
     */
    override fun invoke(): GetWorkflowReportsFromAPIUseCase =
        ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope).get<GetWorkflowReportsFromAPIUseCase>(
            GetWorkflowReportsFromAPIUseCase::class,
            qualifier,
            parameter
        )
}
