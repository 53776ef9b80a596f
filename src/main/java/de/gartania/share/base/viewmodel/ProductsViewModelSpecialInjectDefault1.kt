/*
 * Zero-argument provider that resolves the ShareDatabase from Koin through the given component,
 * qualifier and parameter supplier.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.data.room.ShareDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductsViewModelSpecialInjectDefault1(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<ShareDatabase>(0), () -> ShareDatabase {

    /**
     * Every call performs a fresh Koin lookup; a null qualifier selects the unqualified
     * definition.
     */
    override fun invoke(): ShareDatabase =
        koinComponent.get<ShareDatabase>(qualifier, parameters)
}
