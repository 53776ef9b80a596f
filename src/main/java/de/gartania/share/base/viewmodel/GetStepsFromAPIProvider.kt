/*
 * Resolves a GetStepsFromAPIUseCase from Koin on each call.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetStepsFromAPIUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetStepsFromAPIProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameter: ParametersDefinition? = null
) : () -> GetStepsFromAPIUseCase {
    /**
     * Looks up in the component's scope if it is a KoinScopeComponent and otherwise in the root
     * scope; get's type argument is inferred from the return type.
     */
    override fun invoke(): GetStepsFromAPIUseCase =
        ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope).get(
            GetStepsFromAPIUseCase::class,
            qualifier,
            parameter
        )
}
