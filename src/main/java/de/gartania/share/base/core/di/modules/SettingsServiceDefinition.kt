package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.SettingsService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the SettingsService from the Api resolved in this scope, with no qualifier and no
 * parameters.
 */
internal object SettingsServiceDefinition : (Scope, ParametersHolder) -> SettingsService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideSettingsService(scope.get(Api::class, null, null))
}
