/*
 * Defers resolution of GetProductsFromDBUseCase to invocation time, when it is fetched from Koin
 * using the captured qualifier and parameter supplier.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetProductsFromDBUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelSpecialInjectDefault2(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<GetProductsFromDBUseCase>(0), () -> GetProductsFromDBUseCase {

    /**
     * Koin raises an error if no definition matches the type and qualifier.
     */
    override fun invoke(): GetProductsFromDBUseCase =
        koinComponent.get<GetProductsFromDBUseCase>(qualifier, parameters)
}
