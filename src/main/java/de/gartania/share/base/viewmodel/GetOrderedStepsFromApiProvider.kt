/*
 * Resolves a GetOrderedStepsFromApiUsecase from Koin on every call, so the lookup waits until the
 * use case is needed.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetOrderedStepsFromApiUsecase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetOrderedStepsFromApiProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameter: ParametersDefinition? = null
) : () -> GetOrderedStepsFromApiUsecase {
    /**
     * Takes the scope from the component when it implements KoinScopeComponent and otherwise uses
     * the root scope; Koin throws if no matching definition exists.
     */
    override fun invoke(): GetOrderedStepsFromApiUsecase =
        ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope).get<GetOrderedStepsFromApiUsecase>(
            GetOrderedStepsFromApiUsecase::class,
            qualifier,
            parameter
        )
}
