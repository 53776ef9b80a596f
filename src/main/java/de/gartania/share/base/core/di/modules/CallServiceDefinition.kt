/*
 * Koin definition for CallService that hands the scope's Retrofit to
 * KoinModule.provideCallService; Koin throws if no unqualified Retrofit is registered.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.CallService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CallServiceDefinition : (Scope, ParametersHolder) -> CallService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideCallService(scope.get(Retrofit::class, null, null))
}
