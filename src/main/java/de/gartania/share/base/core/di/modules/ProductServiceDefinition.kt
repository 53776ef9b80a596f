/*
 * Koin definition for ProductService that fetches Retrofit from the calling scope and delegates to
 * KoinModule.provideProductService, leaving parameters unused.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.ProductService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ProductServiceDefinition : (Scope, ParametersHolder) -> ProductService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideProductService(scope.get(Retrofit::class, null, null))
}
