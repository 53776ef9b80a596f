/*
 * Returns a GetStepsFromDBUseCase looked up in Koin whenever the function is invoked.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetStepsFromDBUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetStepsFromDBProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameter: ParametersDefinition? = null
) : () -> GetStepsFromDBUseCase {
    /**
     * A null qualifier requests the unqualified definition; components that are not a
     * KoinScopeComponent fall back to the root scope.
     */
    override fun invoke(): GetStepsFromDBUseCase =
        ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope).get(
            GetStepsFromDBUseCase::class,
            qualifier,
            parameter
        )
}
