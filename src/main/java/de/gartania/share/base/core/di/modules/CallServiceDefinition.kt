package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.CallService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the CallService from the Api resolved in this scope, with no qualifier and no parameters.
 */
internal object CallServiceDefinition : (Scope, ParametersHolder) -> CallService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideCallService(scope.get(Api::class, null, null))
}
