/*
 * Produces SubcomponentService for Koin by resolving Retrofit in the calling scope and delegating
 * to KoinModule.provideSubcomponentService, without using injection parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.SubcomponentService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SubcomponentServiceDefinition : (Scope, ParametersHolder) -> SubcomponentService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideSubcomponentService(scope.get(Retrofit::class, null, null))
}
