/*
 * Looks up GetProductExpertsFromAPIUseCase in Koin on each call, through the held KoinComponent
 * with the stored qualifier and parameters.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetProductExpertsFromAPIUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelSpecialInjectDefault19(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<GetProductExpertsFromAPIUseCase>(0), () -> GetProductExpertsFromAPIUseCase {

    /**
     * Nothing is cached here, so any reuse of instances comes entirely from the Koin definition.
     */
    override fun invoke(): GetProductExpertsFromAPIUseCase =
        koinComponent.get<GetProductExpertsFromAPIUseCase>(qualifier, parameters)
}
