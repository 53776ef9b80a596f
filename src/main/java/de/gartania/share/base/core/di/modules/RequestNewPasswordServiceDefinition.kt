/*
 * Creates the RequestNewPasswordService for Koin by resolving the scope's Retrofit and passing it
 * to KoinModule.provideRequestNewPasswordService.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.RequestNewPasswordService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RequestNewPasswordServiceDefinition : (Scope, ParametersHolder) -> RequestNewPasswordService {
    /**
     * Lookup parameters are null and the incoming holder is unread, so nothing passed at injection
     * time reaches the service.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideRequestNewPasswordService(scope.get(Retrofit::class, null, null))
}
