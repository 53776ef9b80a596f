/*
 * Fetches a GetOrderedStepsFromDBUsecase from Koin each time it is called rather than holding an
 * instance.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetOrderedStepsFromDBUsecase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetOrderedStepsFromDBProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameter: ParametersDefinition? = null
) : () -> GetOrderedStepsFromDBUsecase {
    /**
     * Scoped components resolve from their own scope and others from the root scope; the optional
     * qualifier and parameter select and configure the definition.
     */
    override fun invoke(): GetOrderedStepsFromDBUsecase =
        ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope).get<GetOrderedStepsFromDBUsecase>(
            GetOrderedStepsFromDBUsecase::class,
            qualifier,
            parameter
        )
}
