package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.ConfigService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the ConfigService from the Api resolved in this scope, with no qualifier and no
 * parameters.
 */
internal object ConfigServiceDefinition : (Scope, ParametersHolder) -> ConfigService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideConfigService(scope.get(Api::class, null, null))
}
