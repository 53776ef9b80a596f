/*
 * Provides DeleteComponentDocumentAPIUseCase by delegating to Koin's get with the captured
 * qualifier and parameter supplier; nothing is resolved until invoke runs.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.usecases.DeleteComponentDocumentAPIUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelSpecialInjectDefault14(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<DeleteComponentDocumentAPIUseCase>(0), () -> DeleteComponentDocumentAPIUseCase {

    /**
     * Each invocation repeats the lookup; the result is whatever the matching Koin definition
     * yields.
     */
    override fun invoke(): DeleteComponentDocumentAPIUseCase =
        koinComponent.get<DeleteComponentDocumentAPIUseCase>(qualifier, parameters)
}
