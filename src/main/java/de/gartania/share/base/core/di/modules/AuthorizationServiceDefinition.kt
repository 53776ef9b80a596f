/*
 * Gives Koin the AppAuth AuthorizationService by passing the scope's Android Context, not
 * Retrofit, to KoinModule.provideAuthorizationService; the parameter holder is unused.
 */
package de.gartania.share.base.core.di.modules

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.openid.appauth.AuthorizationService

internal object AuthorizationServiceDefinition : (Scope, ParametersHolder) -> AuthorizationService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideAuthorizationService(scope.get(Context::class, null, null))
}
