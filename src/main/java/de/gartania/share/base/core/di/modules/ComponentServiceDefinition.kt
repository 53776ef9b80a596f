package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.ComponentService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the ComponentService from the Api resolved in this scope, with no qualifier and no
 * parameters.
 */
internal object ComponentServiceDefinition : (Scope, ParametersHolder) -> ComponentService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideComponentService(scope.get(Api::class, null, null))
}
