/*
 * Koin definition for SettingsService that takes the unqualified Retrofit from the calling scope
 * and hands it to KoinModule.provideSettingsService.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.SettingsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SettingsServiceDefinition : (Scope, ParametersHolder) -> SettingsService {
    /**
     * If the scope has no matching Retrofit, Koin throws before provideSettingsService runs.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideSettingsService(scope.get(Retrofit::class, null, null))
}
