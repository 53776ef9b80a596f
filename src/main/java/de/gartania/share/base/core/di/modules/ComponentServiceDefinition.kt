/*
 * Koin definition for ComponentService that looks up Retrofit in the calling scope and delegates
 * construction to KoinModule.provideComponentService.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.ComponentService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ComponentServiceDefinition : (Scope, ParametersHolder) -> ComponentService {
    /**
     * The ParametersHolder is not read, so values passed at injection time have no effect.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideComponentService(scope.get(Retrofit::class, null, null))
}
