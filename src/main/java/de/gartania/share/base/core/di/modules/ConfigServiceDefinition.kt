/*
 * Supplies ConfigService to Koin by resolving the scope's Retrofit and handing it to
 * KoinModule.provideConfigService; parameters are unused.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.ConfigService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ConfigServiceDefinition : (Scope, ParametersHolder) -> ConfigService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideConfigService(scope.get(Retrofit::class, null, null))
}
