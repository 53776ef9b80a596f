/*
 * Returns a GetWorkflowReportsFromDBUseCase fetched from Koin on every call.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetWorkflowReportsFromDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetWorkflowReportsFromDBProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameter: ParametersDefinition? = null
) : () -> GetWorkflowReportsFromDBUseCase {
    /**
     * Prefers a KoinScopeComponent's scope and otherwise uses the root scope; qualifier and
     * parameter are forwarded unchanged to choose and build the definition.
     */
    override fun invoke(): GetWorkflowReportsFromDBUseCase =
        ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope).get<GetWorkflowReportsFromDBUseCase>(
            GetWorkflowReportsFromDBUseCase::class,
            qualifier,
            parameter
        )
}
