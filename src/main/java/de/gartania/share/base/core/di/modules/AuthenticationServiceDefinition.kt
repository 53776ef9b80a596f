/*
 * Gives Koin an AuthenticationService by fetching the unqualified Retrofit from the calling scope
 * and passing it to KoinModule.provideAuthenticationService; parameters go unused.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.AuthenticationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AuthenticationServiceDefinition : (Scope, ParametersHolder) -> AuthenticationService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideAuthenticationService(scope.get(Retrofit::class, null, null))
}
