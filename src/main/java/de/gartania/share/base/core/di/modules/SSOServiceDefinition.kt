package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.SSOService
import parameter.ParametersHolder
import scope.Scope
import network.Client
import network.Config
import com.squareup.moshi.Moshi

/**
 * Unlike the other services here, SSOService does not go through Api.
 */
internal object SSOServiceDefinition : (Scope, ParametersHolder) -> SSOService {
    /**
     * It gets a Retrofit built from the scope's Client, Config and Moshi, and provideRetrofit runs
     * on every invocation.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideSSOService(
            retrofit = KoinModule.provideRetrofit(
                client = scope.get(Client::class, null, null),
                config = scope.get(Config::class, null, null),
                moshi = scope.get(Moshi::class, null, null)
            )
        )
}
