/*
 * No-argument supplier for GetSubcomponentDetailsFromApiUseCase that forwards to Koin's get using
 * the captured component, qualifier and parameters.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.GetSubcomponentDetailsFromApiUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelSpecialInjectDefault18(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<GetSubcomponentDetailsFromApiUseCase>(0), () -> GetSubcomponentDetailsFromApiUseCase {

    /**
     * A null qualifier picks the default definition; a non-null supplier provides its injection
     * parameters.
     */
    override fun invoke(): GetSubcomponentDetailsFromApiUseCase =
        koinComponent.get<GetSubcomponentDetailsFromApiUseCase>(qualifier, parameters)
}
