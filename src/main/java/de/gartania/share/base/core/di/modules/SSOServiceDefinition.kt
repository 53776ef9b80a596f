package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.SSOService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import com.squareup.moshi.Moshi

/**
 * Unlike the other services here, SSOService does not go through Api.
 */
internal object SSOServiceDefinition : (Scope, ParametersHolder) -> SSOService {
    /**
     * It gets a Retrofit built from the scope's base URL, client and Moshi, and provideRetrofit runs
     * on every invocation.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideSSOService(
            retrofit = KoinModule.provideRetrofit(
                baseUrl = scope.get(HttpUrl::class, null, null),
                client = scope.get(OkHttpClient::class, null, null),
                moshi = scope.get(Moshi::class, null, null)
            )
        )
}
