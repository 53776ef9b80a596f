/*
 * Creates the VersionService for Koin from the scope's Retrofit through
 * KoinModule.provideVersionService.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.VersionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object VersionServiceDefinition : (Scope, ParametersHolder) -> VersionService {
    /**
     * Retrofit is fetched with a null qualifier and no parameters, so the default binding is used.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideVersionService(scope.get(Retrofit::class, null, null))
}
